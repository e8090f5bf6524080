/*
 * Shows an app update prompt as a bottom sheet that opens fully expanded and snaps back to
 * expanded whenever the user starts dragging it. A forced update makes the sheet non-cancelable
 * and offers only the positive button, which launches the update intent but leaves the sheet open.
 * An optional update has cancel, which dismisses, and a positive button that dismisses and then
 * launches the intent. Each action and each dismissal is reported to UpdateAppViewModel. If the
 * intent cannot be started, a snackbar shows an error instead.
 */
package app.update

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.R
import app.common.ui.ProgressIndicatorDrawable
import app.databinding.DialogUpdateAppBinding
import app.host.BaseBottomSheetDialogFragment
import app.theme.hide
import com.google.android.material.snackbar.Snackbar
import snackbar.AppSnackbar
import javax.inject.Inject

/**
 * The model is kept in the arguments, so the fragment manager can re-create the sheet after a
 * rotation or process restore; each type and action below follows from the UpdateAppModel passed
 * to create.
 */
class UpdateAppBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    companion object FACTORY {
        fun create(updateAppModel: UpdateAppModel): UpdateAppBottomSheetDialogFragment {
            return UpdateAppBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // The force flag is the only thing that tells the two model subclasses apart
                    // when the model is rebuilt.
                    putBoolean("force", updateAppModel is UpdateAppModel.ForceUpdate)
                    putInt("textRes", updateAppModel.textRes)
                    putParcelable("intent", updateAppModel.intent)
                }
            }
        }
    }

    private val updateAppModel: UpdateAppModel by lazy {
        val args = requireArguments()
        // The intent is required; creating the fragment without create() makes this throw on first
        // access.
        val intent = args.getParcelable<Intent>("intent")!!
        if (args.getBoolean("force")) UpdateAppModel.ForceUpdate(args.getInt("textRes"), intent)
        else UpdateAppModel.OptionalUpdate(args.getInt("textRes"), intent)
    }

    lateinit var binding: DialogUpdateAppBinding

    /**
     * Setting the state back to expanded as soon as a drag begins is what keeps the user from
     * collapsing or swiping the sheet away.
     */
    private class ExpandOnDragCallback(private val behavior: BottomSheetBehavior<View>) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    private fun expandSheet(di: DialogInterface) {
        // Assumes the base class builds a BottomSheetDialog; the Material design_bottom_sheet view
        // is the container whose behavior is changed.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // this will force to expand it
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // this will make sure that the dialog can not be collapsed visually by user
        behavior.addBottomSheetCallback(ExpandOnDragCallback(behavior))
    }

    /**
     * Lazy, so the injected factory must be set before the first click or dismissal touches it.
     */
    private val viewModel: UpdateAppViewModel by lazy {
        ViewModelProvider(this, factory).get(UpdateAppViewModel::class.java)
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * The sheet is not dismissed and the update is not marked as shown, so a forced prompt stays
     * up after the intent is launched.
     */
    private fun onUpdateNowClick(view: View) {
        // fire!!! Intent!!!!
        launchIntent(updateAppModel.intent)
        viewModel.onUpdate()
    }

    /**
     * Calling dismiss also leads to onDismiss, so viewModel.onDismiss runs as well as onCancel.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        viewModel.onCancel()
    }

    private fun onUpdateLaterClick(view: View) {
        dismiss()
        launchIntent(updateAppModel.intent)
        viewModel.onUpdateLater()
    }

    /**
     * Any exception from startActivity, for example when no activity handles the intent, becomes a
     * long snackbar. This needs the fragment's view to still exist.
     */
    private fun launchIntent(intent: Intent) {
        try {
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            AppSnackbar.make(requireView(), Snackbar.LENGTH_LONG).setText(
                R.string.dialog_update_app_error
            ).show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Non-cancelable blocks dismissal by the back button and by touches outside the sheet.
        if (updateAppModel is UpdateAppModel.ForceUpdate) {
            this.isCancelable = false // to make it non cancelable
        }
        // Expansion waits until the dialog is shown, when the sheet view can be found in the
        // dialog.
        dialog.setOnShowListener(expandSheet())
        return dialog
    }

    private fun expandSheet(): DialogInterface.OnShowListener {
        return DialogInterface.OnShowListener { dialog -> expandSheet(dialog) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUpdateAppBinding.inflate(inflater, container, false)
        // The message text comes from the model's string resource.
        binding.message.text = this.requireContext().resources.getString(updateAppModel.textRes)
        if (updateAppModel is UpdateAppModel.ForceUpdate) binding.btnNegative.hide(false)
        binding.root.background = ProgressIndicatorDrawable(requireContext())
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when is exhaustive over the sealed model, so a new subclass must be handled here.
        when (updateAppModel) {
            is UpdateAppModel.ForceUpdate -> binding.btnPositive.setOnClickListener(
                ::onUpdateNowClick
            )
            is UpdateAppModel.OptionalUpdate -> {
                binding.btnNegative.setOnClickListener(::onCancelClick)
                binding.btnPositive.setOnClickListener(::onUpdateLaterClick)
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "UpdateAppBottomSheetDialogFragment")
    }

}
