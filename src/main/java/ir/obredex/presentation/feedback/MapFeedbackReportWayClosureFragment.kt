/*
 * Asks whether a way's closure is temporary or permanent, with an optional note, and sends the
 * answer through the activity-scoped ReportWayViewModel. onCreateView inflates the layout,
 * connects the bottom button and the toolbar's left button to submitReport and the right button to
 * going back, and makes each option row click its radio button. onViewCreated fetches the view
 * model and shows the destination title from its navigation detail. A tap is ignored while the
 * view model is loading, and a snackbar appears when neither option is checked.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import databinding.WayClosureBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import ir.obredex.R
import javax.inject.Inject
import app.mapui.SingleCheckGroup
import snackbar.AppSnackbar

class MapFeedbackReportWayClosureFragment : BaseFragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: WayClosureBinding

    private fun setupRadioButtons() {
        SingleCheckGroup
                .checkExclusively(binding.radioClosureTemporary, binding.radioClosurePermanent)

        // Clicking a row calls performClick on its radio button, so a tap anywhere in the row
        // behaves like a tap on the button itself.
        binding.temporaryClosureLayout.setOnClickListener {
            binding.radioClosureTemporary.performClick()
        }
        binding.permanentClosureLayout.setOnClickListener {
            binding.radioClosurePermanent.performClick()
        }
    }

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

        // Here `it` is the permanent flag, and only that flag goes to the view model: with
        // temporary checked the call is reportRoadClosure(false, description), and with permanent
        // checked it is reportRoadClosure(true, description).
        getIsPermanent().also {
            getIsTemporary().also { isTemporary ->
                val error = getInputError(it, isTemporary)
                if (error != null) {
                    AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG).setText(error).show()
                    return
                }
                reportRoadClosure(it, getDescription())
            }
        }
    }

    private fun reportRoadClosure(isPermanent: Boolean, description: String?) =
            viewModel.reportRoadClosure(isPermanent, description)

    private fun getIsTemporary() = binding.radioClosureTemporary.isChecked

    private fun getIsPermanent() = binding.radioClosurePermanent.isChecked

    /**
     * Blank or whitespace-only input becomes null, so the view model receives null rather than an
     * empty note.
     */
    private fun getDescription() = binding.input.text.toString()
            .takeIf { it.isNotBlank() }

    private fun getInputError(isPermanent: Boolean, isTemporary: Boolean) = when {
        !isPermanent && !isTemporary -> {
            getString(R.string.error_unanswered_temporary_permanent_both)
        }
        else -> null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = WayClosureBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { submitReport(it) }

        setupActions()
        setupRadioButtons()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(requireActivity(), factory)[ReportWayViewModel::class.java]

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not written after that.
        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner) { item ->
            binding.destinationTitle.text = item.destinationTitle
        }
    }
}
