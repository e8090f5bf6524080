package permission

import android.app.Activity
import android.content.Context
import app.common.ui.LocationPermissionState

/**
 * Location and notification permissions may share one request, so a single result can hold both
 * kinds. handlePermissionResult reports only the location part, as a LocationPermissionState.
 */
interface PermissionHandler {

    /**
     * Handles a received permission result. [permissions] and [grantResults]
     * should be passed as-is.
     */
    fun handlePermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ): LocationPermissionState

    /**
     * Requests from [activity] any location or notification permission that is not granted.
     *
     * @see NotificationPermission
     */
    fun requestMissingPermissions(activity: Activity)

    /**
     * Checks the notification permission, if the sdk of the device is not high enough,
     * it will return null. Otherwise, returns false if any notification permission is
     * denied, and true otherwise.
     */
    fun isNotificationGranted(context: Context): Boolean?

    /**
     * Requests notification permission only, showing a rationale dialog first when one
     * should be shown. The [activity] will receive the result of permission.
     */
    fun requestNotificationPermission(activity: Activity, onPositiveClicked: () -> Unit)
}
