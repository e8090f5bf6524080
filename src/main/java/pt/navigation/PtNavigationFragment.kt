/*
 * Shows the steps of a public transport route in a list, with its ETA, and lets the user start
 * turn-by-turn or leave navigation. Both view models are scoped to the activity, so they are
 * shared with other fragments in that activity. Route pairs from PtNavigationViewModel's live data
 * go to setRoute, which fills the StepAdapter. The binding exists only between onCreateView and
 * onDestroyView, so getBinding may only be called in that window. onViewCreated registers the
 * observer before wiring the click handlers.
 */
package pt.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.dialog.SheetDialog
import app.host.BaseFragment2
import app.live.RouteFormatter
import ptnavigation.R
import ptbinding.PtNavigationBinding
import belvilin.BelviLinViewModel

class PtNavigationFragment : BaseFragment2() {

    /**
     * Assigned in setupViews after the toggle listener is attached. That order works because the
     * listener reads this field only when clicked.
     */
    private var onToggleStationsAction: (() -> Unit)? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Clearing it in onDestroyView means the
     * fragment holds no views once they are destroyed.
     */
    private var binding: PtNavigationBinding? = null

    private val stepAdapter: StepAdapter by lazy { StepAdapter() }

    /**
     * activity!! throws if this is first read while the fragment is detached.
     */
    private val viewModel: PtNavigationViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[PtNavigationViewModel::class.java]
    }

    private val sharedViewModel: BelviLinViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[BelviLinViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_pt_navigation

    private fun getBinding(): PtNavigationBinding = binding!!

    /**
     * The ETA only changes when the route has an instruction entity, so a null route keeps the old
     * ETA text while the list is emptied. The list scrolls to the top before the new items are
     * set.
     */
    fun setRoute(routeItem: PtRouteItem?) {
        routeItem?.route?.instructionEntity?.let { setEta(RouteFormatter.formatDuration(requireContext(), it.etaMinute)) }
        getBinding().stepsList.layoutManager?.scrollToPosition(0)
        if (routeItem != null) {
            stepAdapter.setItems(routeItem.stepItems)
        } else {
            stepAdapter.setItems(emptyList())
        }
    }

    fun setEta(eta: String) {
        getBinding().etaView.text = eta
    }

    private fun observeRouteData() {
        // Only the route half of the pair is used; the destination point is ignored here.
        viewModel.getRouteLiveData().observe(viewLifecycleOwner) { setRoute(it?.first) }
    }

    private fun setupViews() {
        with(getBinding()) {
            stepsList.adapter = stepAdapter
            startButton.setOnClickListener { sharedViewModel.startTurnByTurn() }
            toggleButton.setOnClickListener { onToggleStationsAction?.invoke() }
        }
        // While turn-by-turn is running, leaving needs confirmation in a dialog; otherwise
        // navigation closes at once.
        onToggleStationsAction = {
            if (sharedViewModel.isRunning()){
                showExitDialog()
            }else{
                viewModel.closeNavigation()
            }

        }
    }
    private fun showExitDialog() {
        SheetDialog.FACTORY.createCancelable(requireContext())
            .setTitleText(requireContext().getString(R.string.exit_navigation_title))
            .setMessageText(requireContext().getString(R.string.exit_navigation_message))
            .setNegativeButton(requireContext().getString(R.string.do_not_cancel_navigation))
            .setPositiveButton(requireContext().getString(R.string.btn_exit_pt_turn_by_turn)) { d ->
                sharedViewModel.restoreRoute()
                // The shared route is restored before the dialog is dismissed and navigation is
                // closed.
                d.dismiss()
                viewModel.closeNavigation()
            }
            .show()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PtNavigationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Both calls need the binding created in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeRouteData()
        setupViews()
    }

    companion object
}
