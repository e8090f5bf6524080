package app.host

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the app's bottom sheets. Fields are injected in onAttach, before super.onAttach.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Dismisses the sheet, allowing state loss when the host has already saved its state.
     */
    fun dismissSheet() {
        if (isStateSaved) dismissAllowingStateLoss() else dismiss()
    }
}
