/*
 * Shows the walking route's ETA and distance, a loading indicator and an error text, driven by an
 * activity-scoped WalkRouteViewModel. onCreateView creates the binding, onViewCreated registers
 * the observers on viewLifecycleOwner and the back-button listener, and onDestroyView clears the
 * binding. Loading hides the controls, a route fills them in and shows them, and an error swaps
 * them for the message.
 */
package app.navigation.walk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.host.BaseFragment2
import app.live.RouteFormatter
import app.theme.setVisible
import databinding.FragmentWalkBinding
import ir.obredex.domain.entity.pt.PtRouteEntity
import publictransport.R

class WalkNavigationFragment : BaseFragment2() {

    private var binding: FragmentWalkBinding? = null
    
    /**
     * Throws if used outside the span between onCreateView and onDestroyView; because the
     * observers are tied to viewLifecycleOwner, their callbacks stay inside that span.
     */
    private val requireBinding get() = binding!!

    private val viewModel by lazy {
        // Scoped to the activity, so all fragments of that activity share one instance; the first
        // access, in onViewCreated, needs the fragment to be attached.
        ViewModelProviders.of(activity!!, viewModelFactory).get(WalkRouteViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_walk
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupClickListeners()
    }

    /**
     * INVISIBLE keeps the texts' layout space, while the back button is removed with GONE.
     */
    private fun hideAllViews() {
        requireBinding.instructionText.visibility = View.INVISIBLE
        requireBinding.etaText.visibility = View.INVISIBLE
        requireBinding.backButton.visibility = View.GONE
        requireBinding.distanceText.visibility = View.INVISIBLE
    }

    private fun bindInstructionText(res: PtRouteEntity) {
        val ctx = requireContext()
        requireBinding.etaText.text =
            RouteFormatter.formatDuration(ctx, res.instructionEntity.etaMinute)
        requireBinding.distanceText.text =
            RouteFormatter.formatDistance(ctx, res.instructionEntity.walkingDistance)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            requireBinding.walkingLoading.setVisible(it)
            // A false loading value restores nothing here; the route or error observer decides
            // what shows next.
            if (it) {
                hideAllViews()
            }
        }
        viewModel.route.observe(viewLifecycleOwner) {
            bindInstructionText(it)
            setControlsVisible(true)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            requireBinding.instructionText.text = it
            setControlsVisible(false)
        }
    }

    private fun setupClickListeners() {
        requireBinding.backButton.setOnClickListener { viewModel.requestExit() }
    }

    /**
     * True shows the ETA, distance and back button and removes the instruction text; false shows
     * only the instruction text, which holds the error.
     */
    private fun setControlsVisible(visible: Boolean) {
        if (visible) {
            requireBinding.instructionText.visibility = View.GONE
            requireBinding.etaText.visibility = View.VISIBLE
            requireBinding.distanceText.visibility = View.VISIBLE
            requireBinding.backButton.visibility = View.VISIBLE
        } else {
            requireBinding.instructionText.visibility = View.VISIBLE
            requireBinding.etaText.visibility = View.INVISIBLE
            requireBinding.distanceText.visibility = View.INVISIBLE
            requireBinding.backButton.visibility = View.GONE
        }
    }

    companion object
}
