/*
 * Shows a bottom-sheet dialog where the user picks a reason for reporting an image and sends it
 * with an optional description. newInstance stores the image id and type in the arguments, and
 * onCreate reads them back and gets ReportImageViewModel from the injected factory. onViewCreated
 * wires the buttons, then observes the view model, whose reason list becomes radio buttons. The
 * checked button's slug, the id, the type and the description go to submitReport, and the loading,
 * submitting, error and close events drive the spinner, the button state, toasts and dismissal.
 */
package app.di3

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.R
import app.databinding.ReportImageBinding
import app.host.BaseBottomSheetDialogFragment
import app.theme.hide
import app.theme.show
import app.ui.toast.ToastUtils.showStyledToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

class ReportImageDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The argument keys must match the ones read in onCreate; a null imageType is stored and
         * read back as null.
         */
        fun newInstance(
            imageId: String,
            imageType: String?
        ): ReportImageDialogFragment {
            return ReportImageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("imageIdKey", imageId)
                    putString("imageTypeKey", imageType)
                }
            }
        }
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var selectedImageId: String
    private lateinit var viewModel: ReportImageViewModel

    private var binding: ReportImageBinding? = null
    private var imageType: String? = null
    private var selectedReasonSlug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        viewModel = ViewModelProviders.of(this, factory).get(ReportImageViewModel::class.java)
        // Throws if the fragment was not built through newInstance or has no image id, because
        // both the arguments and the id are asserted non-null.
        selectedImageId = arguments!!.getString("imageIdKey")!!
        imageType = arguments!!.getString("imageTypeKey")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Expands the sheet as soon as the dialog shows, so it does not open half-collapsed;
        // dialog is asserted non-null at this point.
        dialog!!.setOnShowListener { dialog -> expandBottomSheet() }

        binding = ReportImageBinding
            .inflate(LayoutInflater.from(activity), container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; getBinding throws from here until the next
        // onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {

        // Every observer is tied to the view lifecycle, so none runs after onDestroyView has
        // cleared the binding.
        viewModel.loading.observe(viewLifecycleOwner) { show ->
            if (show) {
                getBinding().frameLoading.show()
            } else {
                getBinding().frameLoading.hide(false)
            }
        }

        viewModel.submitting.observe(viewLifecycleOwner) {
            // Disables submit while a request is in flight, so repeated taps cannot send duplicate
            // reports.
            getBinding().submitButton.isEnabled = !it
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            context?.let { ctx ->
                showStyledToast(ctx, error)
            }
        }

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            context?.let { ctx ->
                showStyledToast(ctx, getString(R.string.report_image_success_message))
            }
            // dismissAllowingStateLoss lets the close go through even if the host has already
            // saved its state.
            dismissAllowingStateLoss()
        }

        viewModel.reasons.observe(viewLifecycleOwner) { reportReasons ->
            getBinding().reasonsContainer.removeAllViews()
            reportReasons.forEachIndexed { index, reason ->
                val id = index
                val rb = RadioButton(context).apply {
                    // The id is the list position, so the third reason gets id 2; the slug travels
                    // in the tag and is the value that gets submitted.
                    this.id = id
                    tag = (reason.slug)
                    textSize = 16f
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            // Only checking sets the slug; unchecking never clears it, so it keeps
                            // the last reason that was checked.
                            selectedReasonSlug = tag.toString()
                        }
                    }
                    text = reason.description
                }
                getBinding().reasonsContainer.addView(rb)
                // layoutParams exists only after addView, so margin and width are set afterwards;
                // the cast requires the container to hand out LinearLayout.LayoutParams.
                val lp = rb.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = resources.getDimensionPixelSize(R.dimen.xSmall)
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                rb.layoutParams = lp
            }

            // Posted so it runs after the new buttons are attached; the content is then revealed
            // and the sheet expanded again to fit its larger height.
            getBinding().llReportContent.post {
                getBinding().llReportContent.show()
                expandBottomSheet()
            }
        }
    }

    private fun expandBottomSheet() {
        // Finds the sheet's container inside the Material dialog, pins it to the bottom and forces
        // the expanded state; this needs a BottomSheetDialog whose view exists, or the cast or the
        // lookup fails.
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val lp = bottomSheet!!.layoutParams as CoordinatorLayout.LayoutParams
        lp.gravity = Gravity.BOTTOM
        bottomSheet.layoutParams = lp
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Valid only between onCreateView and onDestroyView; it throws anywhere else.
     */
    private fun getBinding() = binding!!

    private fun setupListeners() {
        val binding = getBinding()
        // Animates the container's size changes when children appear or disappear, such as the
        // content being revealed.
        binding.container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.container.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        binding.container.layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.dismissButton.setOnClickListener {
            dismiss()
        }
        binding.submitButton.setOnClickListener {
            // With no reason chosen nothing is sent and a hint toast appears; an empty description
            // field is sent as an empty string.
            if (selectedReasonSlug != null) {
                viewModel.submitReport(
                    imageId = selectedImageId,
                    reasonSlug = selectedReasonSlug!!,
                    description = binding.descriptionInput.text.toString(),
                    imageType = imageType
                )
            } else {
                showStyledToast(
                    requireContext(),
                    getString(R.string.choose_a_reason_image_report)
                )
            }
        }
    }
}
