/*
 * Wraps the single POST_NOTIFICATIONS permission. It checks whether that permission is granted,
 * and it matches the system's rationale flag against a PermissionPolicy to decide whether asking
 * is allowed. It can also show a cancelable sheet that explains the request.
 * DefaultPermissionHandler calls shouldAskPermission with each policy in turn. For a denied
 * permission, one policy or the other answers true, because both read the same rationale flag.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.dialog.SheetDialog
import ir.weldazo.R
import permission.PermissionPolicy.RationaleNotRequiredPolicy
import permission.PermissionPolicy.RationaleRequiredPolicy

/**
 * A helper for handling notification permission.
 */
internal object NotificationPermission {

    private val notificationPermissions: List<String> = listOf(Manifest.permission.POST_NOTIFICATIONS)

    fun getPermissions(): List<String> = notificationPermissions

    /**
     * True as soon as one listed permission is not PERMISSION_GRANTED; with the single entry, this
     * is simply whether notifications are denied.
     */
    fun isAnyPermissionDenied(context: Context): Boolean {
        return notificationPermissions.any { permission ->
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * A granted permission always gives false. For a denied one, RationaleNotRequiredPolicy is
     * true when the system reports that no rationale is needed, and RationaleRequiredPolicy is
     * true when it reports that one is needed. The when is exhaustive because PermissionPolicy is
     * sealed.
     */
    fun shouldAskPermission(activity: Activity, permissionAskingPolicy: PermissionPolicy): Boolean {
        val isAnyPermissionDenied = isAnyPermissionDenied(activity)
        if (isAnyPermissionDenied) {
            return when (permissionAskingPolicy) {
                RationaleNotRequiredPolicy -> !shouldShowRationale(activity)
                RationaleRequiredPolicy -> shouldShowRationale(activity)
            }
        }
        return false
    }

    fun shouldShowRationale(activity: Activity): Boolean {
        return getPermissions().any { permission ->
            activity.shouldShowRequestPermissionRationale(permission)
        }
    }

    fun showRationaleDialog(
        activity: Activity,
        onPositiveClicked: () -> Unit,
        onCloseClicked: () -> Unit
    ) {
        // Both buttons dismiss the sheet before running their callback, so a callback that starts
        // a permission request does so with the sheet already closed.
        SheetDialog.FACTORY.createCancelable(activity)
            .setTitleResId(R.string.grant_notification_rationale_sheet_title)
            .setMessageResId(R.string.grant_notification_rationale_sheet_message)
            .setPositiveButtonRes(
                R.string.app_action_exit,
                PositiveDismissListener(onPositiveClicked)
            )
            .setNeutralButton(CloseDismissListener(onCloseClicked))
            .show()
    }

    /**
     * Dismisses the dialog, then runs the positive action.
     */
    private class PositiveDismissListener(
        private val onPositiveClicked: () -> Unit
    ) : (SheetDialog) -> Unit {

        override fun invoke(dialog: SheetDialog) {
            dialog.dismiss()
            onPositiveClicked()
        }
    }

    /**
     * Dismisses the dialog, then runs the close action.
     */
    private class CloseDismissListener(
        private val onCloseClicked: () -> Unit
    ) : (SheetDialog) -> Unit {

        override fun invoke(dialog: SheetDialog) {
            dialog.dismiss()
            onCloseClicked()
        }
    }
}
