/*
 * Shows a bottom-sheet dialog where the user picks a reason for reporting a review image, adds
 * optional text and submits it. The review id comes in through the arguments set by newInstance
 * and is read in onCreate. onViewCreated wires the buttons first, then observes the view model.
 * Each reasons list it emits is rebuilt as radio buttons whose tags carry the reason slug. The
 * checked slug is kept in selectedSlug and sent with the review id and description on submit.
 * Loading, submitting, error and success states drive a spinner, the submit button, toasts and
 * dismissal.
 */
package app.review.report

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.R
import app.databinding.ReportImageBinding
import app.host.BaseBottomSheetDialogFragment
import app.theme.hide
import app.theme.show
import app.ui.toast.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.obredex.domain.entity.poi.ReportReasonEntity
import javax.inject.Inject

class ReportImageFragment : BaseBottomSheetDialogFragment() {

    private lateinit var viewModel: ReportImageViewModel

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ReportImageBinding? = null
    private val binding: ReportImageBinding
        get() = _binding!!

    /**
     * Stays null until a reason is checked, and onSubmitClicked refuses to submit while it is
     * null.
     */
    private var selectedSlug: String? = null
    private lateinit var selectedReviewId: String

    companion object {
        /**
         * The argument key here must match the one read in onCreate.
         */
        fun newInstance(reviewId: String): ReportImageFragment {
            val reportModalFragment = ReportImageFragment()
            reportModalFragment.arguments = Bundle().apply { putString("reviewIdKey", reviewId) }
            return reportModalFragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when onCreateView runs in a DialogFragment, so the listener
        // can expand the sheet each time it is shown.
        dialog!!.setOnShowListener { onDialogShow(it) }
        _binding = ReportImageBinding.inflate(LayoutInflater.from(activity), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ReportIssueTheme)
        // The factory must already be injected when this runs, or the lateinit access throws.
        viewModel = ViewModelProviders.of(this, factory).get(ReportImageViewModel::class.java)
        // Throws if the fragment was built without the "reviewIdKey" argument, so instances should
        // come from newInstance.
        selectedReviewId = this.arguments!!.getString("reviewIdKey")!!
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so no callback reaches the binding after
        // onDestroyView has cleared it.
        viewModel.loading.observe(viewLifecycleOwner, Observer(::onLoadingChanged))
        viewModel.submitting.observe(viewLifecycleOwner, Observer(::onSubmittingChanged))
        viewModel.error.observe(viewLifecycleOwner, Observer(::showError))
        viewModel.successEvent.observe(viewLifecycleOwner, Observer(::onReportSuccess))
        viewModel.reportReasons.observe(viewLifecycleOwner, Observer { populateReasons(it) })
    }

    private fun onReportSuccess(aVoid: Unit) {
        context?.let {
            ToastUtils.showStyledToast(it, getString(R.string.report_image_success_message))
        }
        dismissAllowingStateLoss()
    }

    private fun populateReasons(reportReasons: List<ReportReasonEntity>) {
        // Clearing first makes a repeated emission replace the buttons instead of appending
        // duplicates.
        binding.rgReasons.removeAllViews()
        reportReasons.forEachIndexed { index, reason: ReportReasonEntity ->
            val radioButton = RadioButton(context)
            // Ids follow list position, so the third reason gets id 2.
            radioButton.id = index
            // The tag carries the slug that onReasonChecked reads back.
            radioButton.tag = reason.slug
            radioButton.textSize = 16F
            radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
                onReasonChecked(radioButton, compoundButton, isChecked)
            }
            radioButton.text = reason.description
            binding.rgReasons.addView(radioButton)
            // Layout params exist only after addView; RadioGroup hands out LinearLayout params, so
            // the cast holds.
            val params = radioButton.layoutParams as LinearLayout.LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.margin_small)
            params.width = LinearLayout.LayoutParams.MATCH_PARENT
            radioButton.layoutParams = params
        }
        // Posting waits until the new buttons are laid out, so the sheet expands to their real
        // height.
        binding.llReportContent.post { revealReasonsList() }
    }

    private fun onReasonChecked(radioButton: RadioButton, button: CompoundButton, isChecked: Boolean) {
        // Uncheck events are ignored; the group checks one button at a time, so the latest checked
        // slug wins.
        if (isChecked) {
            selectedSlug = radioButton.tag.toString()
        }
    }

    private fun revealReasonsList() {
        binding.llReportContent.show()
        expandBottomSheet()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) binding.frameLoading.show() else binding.frameLoading.hide(false)
    }

    private fun onSubmittingChanged(isSubmitting: Boolean) {
        // Disabling the button while a request is in flight blocks duplicate reports; it is
        // re-enabled only when submitting turns false.
        binding.btnSubmit.isEnabled = !isSubmitting
    }

    private fun showError(message: String) {
        context?.let {
            ToastUtils.showStyledToast(it, message)
        }
    }

    private fun setupViews() = with(binding) {
        tvTitle.text = getString(R.string.report_image_modal_title)
        llContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        llContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        llContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        btnClose.setOnClickListener { onCloseClicked(it) }
        btnCancel.setOnClickListener { onCancelClicked(it) }
        btnSubmit.setOnClickListener { onSubmitClicked(binding, it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * With no reason chosen only a toast appears; otherwise the description is sent as typed and
     * may be empty.
     */
    private fun onSubmitClicked(binding: ReportImageBinding, view: View) = selectedSlug?.let {
        viewModel.submitReport(selectedReviewId, it, binding.etDescription.text.toString())
    } ?: ToastUtils.showStyledToast(requireContext(), getString(R.string.choose_a_reason_image_report))

    private fun onDialogShow(dialog: DialogInterface) {
        expandBottomSheet()
    }

    /**
     * Runs on show and again after reasons are added. Pinning the sheet to the bottom and forcing
     * the expanded state shows the whole list instead of the peek height.
     */
    private fun expandBottomSheet() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetInternal: View = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheetInternal.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        bottomSheetInternal.layoutParams = layoutParams
        BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
