/*
 * Shows a cancelable sheet asking to confirm deleting a review; onConfirmDelete runs only when the
 * delete button is pressed.
 */
package app.poi.review

import android.content.Context
import app.dialog.SheetDialog
import ir.obredex.R

object ReviewDeleteDialog {

    fun showDeleteConfirmation(context: Context, onConfirmDelete: () -> Unit) {
        SheetDialog.FACTORY.createCancelable(context)
            .setTitleResId(R.string.add_new_poi_review_delete_confirmation_alert_title)
            .setMessageResId(R.string.add_new_poi_review_delete_confirmation_alert_message)
            .setPositiveButtonRes(R.string.delete) { dialog ->
                onConfirmDelete()
                // Dismissed after the callback, so the callback runs while the sheet is still
                // showing.
                dialog.dismiss()
            }
            .setHeaderRes(R.string.delete_menu_item_title)
            .show()
    }
}
