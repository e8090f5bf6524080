/*
 * Collects a turn-restriction report for a way. The user ticks one or both of two checkboxes, may
 * add a comment, and submits from either the form button or the toolbar's left button. The
 * ViewModel comes from the activity-scoped provider, so this fragment gets the same
 * ReportWayViewModel instance as any other fragment of that activity that asks for it. Its point
 * detail supplies the footer title. Submission reads the checkboxes, rejects an empty selection
 * with a snackbar, and otherwise passes the flags and the optional comment to
 * reportTurnRestriction.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.SettingsFormBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import com.google.android.material.snackbar.Snackbar
import ir.obredex.R
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import snackbar.AppSnackbar

class MapFeedbackReportWayForbiddenTurnFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: SettingsFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SettingsFormBinding.inflate(inflater, container, false)
            .also {
                binding = it
                // Listeners are wired before onViewCreated assigns viewModel. That order works
                // because submitReport reads viewModel only when a click arrives, which can happen
                // only after the view exists.
                it.button.setOnClickListener(this::submitReport)
                setupButtons()
                setupClickListeners()
            }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(ReportWayViewModel::class.java)
        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner) { it.showDestinationTitle() }
    }

    /**
     * Tapping a whole row calls performClick on its checkbox, so the checkbox toggles and runs its
     * own click handling as if it had been tapped directly.
     */
    private fun setupClickListeners() {
        binding.secondLayout.setOnClickListener(this::performFirstOptionClick)
        binding.firstLayout.setOnClickListener(this::performSecondOptionClick)
    }

    private fun performFirstOptionClick(view: View) {
        binding.secondCheckBox.performClick()
    }

    private fun performSecondOptionClick(view: View) {
        binding.firstCheckBox.performClick()
    }

    private fun setupButtons() {
        binding.toolbar.setOnRightButtonClickListener(this::goBack)
        binding.toolbar.setOnLeftButtonClickListener(this::onLeftButtonClicked)
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onLeftButtonClicked(view: View) {
        submitReport(view)
    }

    private fun submitReport(view: View) {
        // A null loading value counts as not loading. Only an explicit true blocks a second
        // submission while a request is running.
        if (viewModel.loadingLiveData.getValue() == true) return
        val isAllowedMovement = binding.secondCheckBox.isChecked
        val isForbiddenMovement = binding.firstCheckBox.isChecked
        // A comment made only of whitespace is sent as null rather than as text.
        val comment = binding.input.text.toString().takeIf { it.isNotBlank() }
        validateSelection(
            isAllowedMovement = isAllowedMovement,
            isForbiddenMovement = isForbiddenMovement
        )?.also {
            AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG).setMessage(it).show()
            return
        }
        // The second checkbox goes out as isRight and the first as isLeft. Both checked is
        // accepted and sent as it is.
        viewModel.reportTurnRestriction(
            isRight = isAllowedMovement,
            isLeft = isForbiddenMovement,
            comment = comment
        )
    }

    private fun PointNavigationDetailEntity.showDestinationTitle() {
        binding.footer.setText(destinationTitle)
    }

    private fun validateSelection(
        isForbiddenMovement: Boolean,
        isAllowedMovement: Boolean
    ): String? {
        // Example: both unchecked gives false and returns the error text. One or both checked
        // gives null, which lets submitReport continue.
        val isValid = isForbiddenMovement || isAllowedMovement
        return if (!isValid) {
            getString(R.string.errorFeedbackReportDirectionIsNotSelected)
        } else {
            null
        }
    }
}
