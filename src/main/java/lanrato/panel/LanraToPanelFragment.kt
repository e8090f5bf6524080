/*
 * Shows a panel of report entities from an activity-scoped view model and closes itself when an
 * item is picked, the close button or back is pressed, the view model emits dismiss, or a GNSS
 * alert arrives while navigation is active. Every close cancels the view model's pending action,
 * then pops the back stack. The close button and back report dismissal with true, the dismiss
 * event and the GNSS path with false, and an item pick reports none. onViewCreated binds the view,
 * wires the adapter, and only then starts observing.
 */
package lanrato.panel

import lanrato.databinding.LanraToFragmentBinding
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import app.core.NavigationDataSource
import app.host.BaseFragment2
import app.resources.R
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.report.LanraToViewModel
import javax.inject.Inject

class LanraToPanelFragment : BaseFragment2() {

    @Inject
    lateinit var analyticsManager: NavigationDataSource

    private var _binding: LanraToFragmentBinding? = null
    private val binding: LanraToFragmentBinding
        get() = _binding!!

    private val adapter = LanraToPanelAdapter()

    /**
     * Scoped to the activity, so other fragments of that activity using the same factory get this
     * same instance; activity!! throws if this is first read while detached.
     */
    private val reportViewModel: LanraToViewModel by lazy {
        val activity = activity!!
        ViewModelProviders.of(activity, viewModelFactory).get(LanraToViewModel::class.java)
    }

    private val navigationViewModel: NavigationViewModel by lazy {
        val activity = activity!!
        ViewModelProviders.of(activity, viewModelFactory).get(NavigationViewModel::class.java)
    }

    private fun close() {
        reportViewModel.cancelPendingAction()
        parentFragmentManager.popBackStack()
    }

    private fun observeViewModels() {
        reportViewModel.panelEntities.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
        }
        reportViewModel.dismiss.observe(viewLifecycleOwner) {
            analyticsManager.reportPanelDismissed(false)
            close()
        }
        // distinctUntilChanged drops repeats of an equal alert value, so the check runs only when
        // the value changes. It closes only when the alert is true and the navigation-active value
        // is also true; a null navigation value counts as false.
        Transformations.distinctUntilChanged(navigationViewModel.gnssAlertLiveData)
            .observe(viewLifecycleOwner) {
                val isAlertDialogOpen =
                    navigationViewModel.navigationActiveLiveData.getValue() ?: false
                if (it && isAlertDialogOpen) {
                    analyticsManager.reportPanelDismissed(false)
                    close()
                }
            }
    }

    private fun setupViews() {
        // Assigned before setAdapter so that onItemClick is already set when holders are created.
        // The picked item reaches the view model before close cancels its pending action.
        adapter.onItemClick = {
            reportViewModel.onPanelItemClick(it)
            close()
        }
        binding.recyclerView.setAdapter(adapter)
        binding.closeButton.setOnClickListener {
            analyticsManager.reportPanelDismissed(true)
            close()
        }
    }

    override fun onBackPressed(): Boolean {
        analyticsManager.reportPanelDismissed(true)
        close()
        return true
    }

    override fun getLayoutId(): Int = R.layout.reportPanel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews and observeViewModels, because both use it or
        // the adapter it hosts.
        _binding = LanraToFragmentBinding.bind(view)
        setupViews()
        observeViewModels()
    }

    companion object
}
