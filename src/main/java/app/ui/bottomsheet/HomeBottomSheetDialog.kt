/*
 * Shows a non-cancelable bottom sheet with two buttons, one finishing the host activity and one
 * starting the route screen. onCreateDialog registers a show listener that forces the sheet fully
 * open, onCreateView inflates the binding, onViewCreated wires the buttons, and onDestroyView
 * drops the binding again.
 */
package app.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import app.databinding.ScrollDialogBinding
import app.util.CrashLogger
import app.util.createRouteIntent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * [Fragment] that represents the bottom sheet dialog
 */
class HomeBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Only set between onCreateView and onDestroyView; the button wiring relies on it being
     * non-null in that window.
     */
    private var binding: ScrollDialogBinding? = null

    private fun expandSheet(di: DialogInterface) {
        val dialog: BottomSheetDialog = di as BottomSheetDialog
        // The cast below is not nullable, so a missing sheet view ends in an exception instead of
        // a silently unexpanded sheet.
        val bottomSheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
        val sheetBehavior: BottomSheetBehavior<View?> =
            BottomSheetBehavior.from(bottomSheet as FrameLayout)
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // A peek height larger than any sheet keeps the collapsed height at least as tall as the
        // sheet, so it does not rest at a partial height.
        sheetBehavior.setPeekHeight(Int.MAX_VALUE)
    }

    private fun closeHostActivity(view: View) {
        // Finishing the host activity also tears down this dialog with it.
        requireActivity().finish()
    }

    /**
     * Opens the route activity; failures are only logged
     */
    private fun openRouteIntent(view: View) {
        try {
            val requireContext = requireContext()
            // Starting the intent can throw, for example when no activity handles it, and the
            // catch below keeps that from crashing the screen.
            startActivity(createRouteIntent(requireContext))
        } catch (e: java.lang.Exception) {
            CrashLogger.getInstance().logException(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog: BottomSheetDialog = dialog as BottomSheetDialog
        // The listener runs once the dialog is shown, when the sheet view exists and can be
        // expanded.
        bottomSheetDialog.setOnShowListener(
            { di: DialogInterface ->
                expandSheet(
                    di
                )
            }
        )
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollDialogBinding.inflate(
            inflater,
            container, false
        )
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the sheet, so the two buttons are the
        // only ways out.
        setCancelable(false)
        binding!!.firstButton.setOnClickListener(View.OnClickListener({ v: View -> closeHostActivity(v) }))
        binding!!.secondButton.setOnClickListener(View.OnClickListener({ v: View -> openRouteIntent(v) }))
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeBottomSheetDialog {
            // Both factories return a new fragment with no arguments.
            return create()
        }

        fun create(): HomeBottomSheetDialog {
            return HomeBottomSheetDialog()
        }
    }
}
