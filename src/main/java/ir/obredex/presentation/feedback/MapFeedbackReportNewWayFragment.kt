/*
 * A form for reporting a new road. It collects a name, four feature checkboxes, a one-way or
 * two-way choice, a type description, an optional comment and an optional max speed. It validates
 * these fields, then sends them through the activity-scoped ReportWayViewModel's reportNewRoad.
 * Both the toolbar's left button and btnSubmit lead to submitReport. The ViewModel's loading flag
 * stops a second submission while one is running.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentMapFeedbackReportNewWayBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import app.mapui.SingleCheckGroup
import snackbar.AppSnackbar
import ir.obredex.R
import javax.inject.Inject

class MapFeedbackReportNewWayFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: ReportWayViewModel

    private lateinit var binding: FragmentMapFeedbackReportNewWayBinding

    private fun setupRadioButtons() {
        // Makes the two radios mutually exclusive; the row layouts below forward their taps to the
        // radios with performClick, so tapping anywhere in a row selects it.
        SingleCheckGroup.checkExclusively(binding.radioOneWay, binding.radioTwoWay)
        binding.layoutOneWay.setOnClickListener(::handleOneWayClick)
        binding.layoutTwoWay.setOnClickListener(::handleTwoWayClick)
    }

    private fun handleOneWayClick(view: View) {
        binding.radioOneWay.performClick()
    }

    private fun handleTwoWayClick(view: View) {
        binding.radioTwoWay.performClick()
    }

    private fun setupButtons() {
        binding.toolbar.setOnRightButtonClickListener(::handleBackClick)
        binding.toolbar.setOnLeftButtonClickListener(::handleSubmitClick)
    }

    private fun handleBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun handleSubmitClick(view: View) {
        this.submitReport(view)
    }

    private fun submitReport(view: View) {
        // Ignores taps while a request is loading; a null value, meaning nothing has been posted
        // yet, counts as not loading.
        if (this.viewModel.loadingLiveData.value == true)
            return

        val roadName = binding.etRoadName.text.toString()
        val hasStreetLight = binding.cbFeature1.isChecked
        val hasTrafficLight = binding.cbFeature2.isChecked
        val hasVideoCamera = binding.cbFeature3.isChecked
        val hasTree = binding.cbFeature4.isChecked
        val isOneWay = binding.radioOneWay.isChecked
        val isTwoWay = binding.radioTwoWay.isChecked
        val description = binding.etTypeDescription.text.toString()
        // A blank comment becomes null, so "   " is sent as null while " ok " is sent unchanged.
        val comment = binding.etComment.text.toString().let {
            if (it.isBlank()) null else it
        }
        // Non-numeric text becomes null: "60" gives 60, while "" or "6a" gives null.
        val maxSpeed = binding.etMaxSpeed.text.toString().toIntOrNull()

        // On the first validation error, a snackbar shows that message and the method returns
        // without reporting.
        validateInput(roadName, isOneWay, isTwoWay, description).also { error ->
            if (error != null) {
                AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG)
                    .setMessage(error)
                    .show()
                return
            }
        }

        // Only isOneWay is sent; validation has made sure one radio is checked, so false here
        // means two-way.
        viewModel.reportNewRoad(
            roadName,
            hasStreetLight,
            hasTrafficLight,
            hasVideoCamera,
            hasTree,
            isOneWay,
            description,
            maxSpeed,
            comment
        )
    }

    /**
     * Checks run in order, and only the first failure is reported. An empty name together with no
     * direction shows only the road name error. The name and description checks use isEmpty, so
     * whitespace-only text passes.
     */
    private fun validateInput(
        roadName: String,
        isOneWay: Boolean,
        isTwoWay: Boolean,
        description: String
    ): String? {
        return when {
            roadName.isEmpty() -> getString(R.string.feedback_invalid_road_name_error)
            !isOneWay && !isTwoWay -> getString(R.string.feedback_invalid_road_way_error)
            description.isEmpty() -> getString(R.string.feedback_invalid_road_description_error)
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapFeedbackReportNewWayBinding.inflate(inflater, container, false)
        // The button view is passed as submitReport's unused view argument.
        binding.btnSubmit.setOnClickListener(::submitReport)
        setupButtons()
        setupRadioButtons()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(
            ReportWayViewModel::class.java
        )
    }
}
