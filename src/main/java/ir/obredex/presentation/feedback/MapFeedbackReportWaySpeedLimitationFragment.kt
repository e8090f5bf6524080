/*
 * Collects a wrong maximum-speed report for a way. The user enters a whole-number speed and an
 * optional comment, then submits from the form button or the toolbar's left button. Through the
 * activity-scoped ReportWayViewModel it observes the point detail to show the current limit when
 * one is known. A successfully parsed speed is sent to reportWrongMaxSpeed.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import databinding.SpeedLimitationFormBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import ir.obredex.R
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import snackbar.AppSnackbar
import app.theme.setVisible

class MapFeedbackReportWaySpeedLimitationFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: SpeedLimitationFormBinding
    /**
     * Created once per fragment instance and reused on each registration in onViewCreated.
     */
    private val observer: Observer<PointNavigationDetailEntity> = Observer { data ->
        showSpeedLimit(data)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SpeedLimitationFormBinding.inflate(inflater, container, false)
            .also {
                binding = it
                it.button.setOnClickListener(this::submitReport)
                setupButtons()
            }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(ReportWayViewModel::class.java)
        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner, observer)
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
        // A null loading value counts as idle. Only true stops the report from being sent twice.
        if (viewModel.loadingLiveData.getValue() == true) return
        // toIntOrNull turns "80" into 80. It turns "", "80.5", "8a" or a number beyond Int range
        // into null, which validateSpeed then rejects.
        val speed = binding.speedInput.text.toString().toIntOrNull()
        val comment = binding.commentInput.text.toString().takeIf { it.isNotBlank() }
        validateSpeed(speed)?.also {
            AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG).setMessage(it).show()
            return
        }
        viewModel.reportWrongMaxSpeed(
            maxSpeed = speed!!,
            comment = comment
        )
    }

    private fun showSpeedLimit(data: PointNavigationDetailEntity) {
        val maxSpeed = data.destinationMaxSpeed
        // Label and value are shown together only when the destination has a max speed and hidden
        // together otherwise, so text left over from an earlier emission stays out of sight.
        binding.tvCurrentSpeedLimitationLabel.setVisible(maxSpeed != null)
        binding.tvCurrentSpeedLimitation.setVisible(maxSpeed != null)
        if (maxSpeed != null) {
            val currentSpeedLimit = getString(R.string.current_speed_limitation_holder, maxSpeed.toInt())
            binding.tvCurrentSpeedLimitation.setText(currentSpeedLimit)
        }
    }

    private fun validateSpeed(speed: Int?): String? {
        // Zero and negative numbers parse and pass. Only a field that does not parse as an Int is
        // refused.
        if (speed == null) return getString(R.string.errorFeedbackReportSpeedIsInvalid)
        return null
    }
}
