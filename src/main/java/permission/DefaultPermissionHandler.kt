/*
 * Routes Android runtime permission work for location and notifications. It filters a permission
 * result down to its location entries for LocationPermissionHelper, and batches missing location
 * and notification permissions into one request. For notifications it chooses between a rationale
 * dialog and a direct request through NotificationPermission. Every request goes through
 * requestPermissions, so results reach the activity under one request code. The notification check
 * is cached in an instance field, so each handler instance keeps its first answer.
 */
package permission

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.ActivityCompat
import app.common.ui.LocationPermissionHelper
import app.common.ui.LocationPermissionState
import permission.PermissionPolicy.RationaleNotRequiredPolicy
import permission.PermissionPolicy.RationaleRequiredPolicy

class DefaultPermissionHandler : PermissionHandler {

    /**
     * Null until the first check on TIRAMISU or later; after that, this instance returns the
     * stored answer without asking the system again.
     */
    private var cachedNotificationGranted: Boolean? = null

    override fun handlePermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ): LocationPermissionState {
        // Pairs each permission with the grant result at the same index, keeps only location
        // permissions and passes their results in request order. A grantResults array shorter than
        // permissions throws. A permission named twice keeps its first position but takes its last
        // result.
        return permissions.mapIndexed { index, permission ->
            permission to grantResults[index]
        }.filter { (userPermission, _) ->
            userPermission in LocationPermissionHelper.locationPermissions
        }.toMap().values.toList().let { locationResults ->
            // Pass this permission request to LocationPermissionHelper to handle.
            LocationPermissionHelper.parsePermissionResult(
                LocationPermissionHelper.requestCode, locationResults.toIntArray()
            )
        }
    }

    override fun requestMissingPermissions(activity: Activity) {
        val requiredPermissions = mutableListOf<String>()

        if (LocationPermissionHelper.isAnyPermissionMissing(activity)) {
            requiredPermissions += LocationPermissionHelper.locationPermissions
        }

        // Notification permission joins the batch only on TIRAMISU or later and only when no
        // rationale should be shown; the rationale case is left to requestNotificationPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (NotificationPermission.shouldAskPermission(activity, RationaleNotRequiredPolicy)) {
                requiredPermissions += NotificationPermission.getPermissions()
            }
        }

        if (requiredPermissions.isNotEmpty()) {
            requestPermissions(activity, requiredPermissions)
        }
    }

    override fun isNotificationGranted(context: Context): Boolean? {
        var result: Boolean? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (cachedNotificationGranted == null) {
                val isGranted = NotificationPermission.isAnyPermissionDenied(context).not()
                cachedNotificationGranted = isGranted
            }
            result = cachedNotificationGranted ?: error("Should not be null.")
        }
        return result
    }

    override fun requestNotificationPermission(activity: Activity, onPositiveClicked: () -> Unit) {
        // If the permission is already granted, neither branch matches and nothing happens. The
        // caller's onPositiveClicked runs as soon as the request starts, not after the user
        // answers.
        when {
            NotificationPermission.shouldAskPermission(activity, RationaleRequiredPolicy) -> {
                NotificationPermission.showRationaleDialog(
                    activity = activity,
                    onPositiveClicked = {
                        requestPermissions(activity, NotificationPermission.getPermissions())
                        onPositiveClicked()
                    },
                    onCloseClicked = {}
                )
            }
            NotificationPermission.shouldAskPermission(activity, RationaleNotRequiredPolicy) -> {
                requestPermissions(activity, NotificationPermission.getPermissions())
            }
        }
    }

    fun requestPermissions(activity: Activity, requiredPermissions: List<String>) {
        ActivityCompat.requestPermissions(
            activity,
            requiredPermissions.toTypedArray(),
            30
        )
    }

    companion object
}
