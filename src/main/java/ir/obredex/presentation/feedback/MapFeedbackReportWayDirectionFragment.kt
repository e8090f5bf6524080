/*
 * Asks whether a way is one-way or two-way, with an optional note, and reports it through the
 * activity-scoped ReportWayViewModel. Setup matches the closure screen: onCreateView wires the
 * submit and back actions and lets each row click its radio button. onViewCreated fetches the view
 * model and fills in the destination title. Submission is skipped while loading and is blocked
 * with a snackbar when neither option is checked.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import databinding.WayDirectionBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import ir.obredex.R
import javax.inject.Inject
import app.mapui.SingleCheckGroup
import snackbar.AppSnackbar

class MapFeedbackReportWayDirectionFragment : BaseFragment() {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: WayDirectionBinding

    private fun setupRadioButtons() {
        SingleCheckGroup
                .checkExclusively(binding.radioOneWay, binding.radioTwoWay)

        binding.oneWayLayout.setOnClickListener {
            binding.radioOneWay.performClick()
        }
        binding.twoWayLayout.setOnClickListener {
            binding.radioTwoWay.performClick()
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

        // Only the one-way flag reaches the view model: one-way checked gives
        // reportWrongDirection(true, description) and two-way checked gives false; the two-way
        // flag is read only for the unanswered check.
        getIsOneWay().also {
            getIsTwoWay().also { isTwoWay ->
                val error = getInputError(it, isTwoWay)
                if (error != null) {
                    AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG).setText(error).show()
                    return
                }
                reportWrongDirection(it, getDescription())
            }
        }
    }

    private fun reportWrongDirection(isOneWay: Boolean, description: String?) =
            viewModel.reportWrongDirection(isOneWay, description)

    private fun getIsTwoWay() = binding.radioTwoWay.isChecked

    private fun getIsOneWay() = binding.radioOneWay.isChecked

    /**
     * Whitespace-only text turns into null, so an untouched or blank field is sent as no
     * description.
     */
    private fun getDescription() = binding.input.text.toString()
            .takeIf { it.isNotBlank() }

    /**
     * An error exists only when both flags are false; checking either one clears it.
     */
    private fun getInputError(isOneWay: Boolean, isTwoWay: Boolean) = when {
        !isOneWay && !isTwoWay -> {
            getString(R.string.error_one_way_two_way_unselected)
        }
        else -> null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = WayDirectionBinding.inflate(inflater, container, false)

        binding.button.setOnClickListener { submitReport(it) }

        setupActions()
        setupRadioButtons()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because it is scoped to the activity, the view model instance and its loading state are
        // shared with the other report screens of the same activity.
        viewModel = ViewModelProviders.of(requireActivity(), factory)[ReportWayViewModel::class.java]

        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner) { item ->
            binding.destinationTitle.text = item.destinationTitle
        }
    }
}
