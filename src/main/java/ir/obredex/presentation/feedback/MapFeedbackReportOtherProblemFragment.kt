/*
 * Collects a free-text problem description and passes it to the activity-scoped
 * ReportWayViewModel. onCreateView inflates the layout and wires the bottom button and the
 * toolbar's left button to submitReport, while the right button goes back. onViewCreated fetches
 * the view model, which submitReport reads, so it must be set before a tap arrives. A tap is
 * dropped while loading, and empty text shows a snackbar instead of a report.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.ToolbarInputBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import com.google.android.material.snackbar.Snackbar
import ir.obredex.R
import javax.inject.Inject
import snackbar.AppSnackbar

class MapFeedbackReportOtherProblemFragment : BaseFragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: ToolbarInputBinding

    private fun setupButtons() {
        binding.toolbar.setOnRightButtonClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.setOnLeftButtonClickListener {
            submitReport(it)
        }
    }

    private fun submitReport(view: View) {
        // A null loading value counts as not loading, so only an explicit true blocks a repeat
        // submission.
        if (viewModel.loadingLiveData.value == true) {
            return
        }

        getInputText().also {
            val error = getInputError(it)
            if (error != null) {
                AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG).setText(error).show()
                return
            }
            reportOtherProblem(it)
        }
    }

    private fun reportOtherProblem(otherProblem: String) = viewModel.reportOther(otherProblem)

    private fun getInputText() = binding.etQuestion.text.toString()

    /**
     * Only a zero-length string yields an error message; text made of spaces passes and is sent
     * unchanged.
     */
    private fun getInputError(text: String) = when {
        text.isEmpty() -> {
            getString(R.string.error_empty_description)
        }
        else -> null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarInputBinding.inflate(inflater, container, false)

        binding.button.setOnClickListener { submitReport(it) }

        setupButtons()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the activity means other fragments of the same activity get this same view
        // model instance and its loading state.
        viewModel = ViewModelProviders.of(requireActivity(), factory)[ReportWayViewModel::class.java]
    }
}
