/*
 * Screen for reporting a wrong road type: the user ticks any of three option boxes or the dead-end
 * and not-dead-end boxes, may type free text, and submits to ReportWayViewModel. onCreateView
 * inflates the layout and wires the submit, action and row listeners. onViewCreated then gets the
 * activity-scoped view model and shows the destination title from its live data. submitReport
 * ignores taps while loading, and it shows a snackbar instead of sending when no box is checked.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import snackbar.AppSnackbar
import app.databinding.FragmentMapFeedbackReportWayTypeBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import ir.obredex.R
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import app.mapui.SingleCheckGroup

class MapFeedbackReportWayTypeFragment : BaseFragment() {
    /**
     * Used in onViewCreated to build the view model.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var binding: FragmentMapFeedbackReportWayTypeBinding
    private lateinit var viewModel: ReportWayViewModel

    private fun bindClickListeners() {
        SingleCheckGroup.checkExclusively(binding.cbTypeDeadend, binding.cbTypeNotDeadend)
        // Each row forwards its tap to its checkbox through performClick, so tapping anywhere on
        // the row toggles the box and runs the box's own click handling.
        binding.rowOption1.setOnClickListener { clickOption1(it) }
        binding.rowOption2.setOnClickListener { clickOption2(it) }
        binding.rowOption3.setOnClickListener { clickOption3(it) }
        binding.rowOption4.setOnClickListener { clickOption4(it) }
        binding.rowOption5.setOnClickListener { clickOption5(it) }
    }

    private fun clickOption1(view: View) {
        binding.cbOption1.performClick()
    }

    private fun clickOption2(view: View) {
        binding.cbOption2.performClick()
    }

    private fun clickOption3(view: View) {
        binding.cbOption3.performClick()
    }

    /**
     * Row 4 drives the dead-end box, not a fourth option box.
     */
    private fun clickOption4(view: View) {
        binding.cbTypeDeadend.performClick()
    }

    private fun clickOption5(view: View) {
        binding.cbTypeNotDeadend.performClick()
    }

    private fun bindActionButtons() {
        binding.actionButtons.apply {
            // The right button goes back and the left one submits.
            setOnRightButtonClickListener { onBackClick(it) }
            setOnLeftButtonClickListener { onSubmitClick(it) }
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        submitReport(view)
    }

    private fun submitReport(view: View) {
        // Comparing with true makes a null loading value count as not loading; returning here
        // drops repeated taps while a request is running.
        if (viewModel.loadingLiveData.value == true) {
            return
        }
        val isOption1Checked = binding.cbOption1.isChecked
        val isOption2Checked = binding.cbOption2.isChecked
        val isOption3Checked = binding.cbOption3.isChecked
        val isTypeDeadendChecked = binding.cbTypeDeadend.isChecked
        val isTypeNotDeadendChecked = binding.cbTypeNotDeadend.isChecked
        val otherTypeText = binding.otherEditText.text.toString()

        // Whitespace-only text also becomes null, so the view model never gets a blank string.
        val otherType: String? = if (!otherTypeText.isBlank()) otherTypeText else null

        // Only the checkboxes are validated: with all five unchecked and text typed, the error
        // still shows and nothing is sent.
        val errorMessage = validateSelection(
            isOption1Checked,
            isOption2Checked,
            isOption3Checked,
            isTypeDeadendChecked,
            isTypeNotDeadendChecked
        )
        if (errorMessage != null) {
            AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG)
                .setText(errorMessage)
                .show()
            return
        }

        // All five flags are positional Booleans, so this order must match the view model's
        // parameters or the wrong flags are sent without any error.
        viewModel.reportWrongRoadType(
            isOption1Checked,
            isOption2Checked,
            isOption3Checked,
            isTypeDeadendChecked,
            isTypeNotDeadendChecked,
            otherType
        )
    }

    private fun showDestinationTitle(entity: PointNavigationDetailEntity) {
        binding.destinationTitle.text = entity.destinationTitle
    }

    // Returns an error message when no option is selected, null otherwise.
    private fun validateSelection(
        isOption1Checked: Boolean,
        isOption2Checked: Boolean,
        isOption3Checked: Boolean,
        isTypeDeadendChecked: Boolean,
        isTypeNotDeadendChecked: Boolean
    ): String? {
        // Any single true flag makes this return null; the error appears only when all five are
        // false.
        return if (!isOption1Checked && !isOption2Checked && !isOption3Checked &&
            !isTypeDeadendChecked && !isTypeNotDeadendChecked
        ) {
            getString(R.string.road_type_map_feedback_error)
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapFeedbackReportWayTypeBinding.inflate(inflater, container, false)
        // The left action button also reaches submitReport through onSubmitClick, so both paths
        // share the loading guard.
        binding.submitButton.setOnClickListener { submitReport(it) }
        bindActionButtons()
        bindClickListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to requireActivity, so the instance lives in the activity's store and other
        // fragments of that activity can share it.
        viewModel = ViewModelProviders
            .of(requireActivity(), factory)
            .get(ReportWayViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // binding is not written after that.
        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner) { entity ->
            showDestinationTitle(entity)
        }
    }
}
