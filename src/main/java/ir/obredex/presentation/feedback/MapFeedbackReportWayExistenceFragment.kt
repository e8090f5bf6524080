/*
 * Sends a report that a way does not exist, with an optional note, through the activity-scoped
 * ReportWayViewModel. onCreateView wires the bottom button and the toolbar's left button to
 * submitReport and the right button to going back. onViewCreated fetches the view model and shows
 * the destination title in the hint view. This screen has no input check, so any tap made while
 * not loading sends the report.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.ToolbarEditBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import javax.inject.Inject

class MapFeedbackReportWayExistenceFragment : BaseFragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: ToolbarEditBinding

    private fun setupActions() {
        binding.toolbar.setOnRightButtonClickListener {
            requireActivity().onBackPressed()
        }

        binding.toolbar.setOnLeftButtonClickListener {
            submitReport(it)
        }
    }

    private fun submitReport(view: View) {
        if (viewModel.loadingLiveData.value == true) {
            return
        }

        // With an empty or blank field the report still goes out, carrying a null description.
        reportRoadNotExist(getDescription())
    }

    private fun reportRoadNotExist(description: String?) =
            viewModel.reportRoadNotExist(description)

    private fun getDescription() = binding.input.text.toString()
            .takeIf { it.isNotBlank() }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarEditBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { submitReport(it) }

        setupActions()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(requireActivity(), factory)[ReportWayViewModel::class.java]

        // The hint view, not a title view, shows the destination title here, refreshed on each
        // emission while the view exists.
        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner) { item ->
            binding.hint.text = item.destinationTitle
        }
    }
}
