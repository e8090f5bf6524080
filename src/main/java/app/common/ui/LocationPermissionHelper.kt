/*
 * Checks, requests and interprets the coarse and fine location permissions as a pair.
 * requestLocationPermissions asks for both at once, but only when isAnyPermissionMissing finds one
 * not granted. The activity's permission result is then handed to parsePermissionResult, which
 * maps it to a LocationPermissionState using requestCode and the order of locationPermissions.
 * getPermissionState reads the current grants directly instead.
 */
package app.common.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

internal object LocationPermissionHelper {

    /**
     * Tags the request so that parsePermissionResult can reject results from other requests by
     * returning NONE.
     */
    val requestCode = 21

    /**
     * Order matters: grantResults arrive in this order, so parsePermissionResult finds coarse at
     * index 0.
     */
    val locationPermissions = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    @JvmStatic
    fun requestLocationPermissions(activity: Activity) {
        if (isAnyPermissionMissing(activity)) {
            ActivityCompat.requestPermissions(activity, locationPermissions.toTypedArray(), requestCode)
        }
    }

    @JvmStatic
    fun getPermissionState(context: Context): LocationPermissionState {
        // Coarse plus fine gives PRECISE and coarse alone gives APPROXIMATE; any other mix,
        // including fine without coarse, gives NOT_GRANTED.
        return if (hasCoarseLocation(context) && hasFineLocation(context)) {
            LocationPermissionState.PRECISE
        } else if (hasCoarseLocation(context) && !hasFineLocation(context)) {
            LocationPermissionState.APPROXIMATE
        } else {
            LocationPermissionState.NOT_GRANTED
        }
    }

    fun parsePermissionResult(requestCode: Int, grantResults: IntArray): LocationPermissionState {
        // A result with another request code, or with a length other than two (an empty array
        // included), yields NONE.
        if (requestCode != LocationPermissionHelper.requestCode || grantResults.size != locationPermissions.size) {
            return LocationPermissionState.NONE
        }

        val isGranted = grantResults.none { it != PackageManager.PERMISSION_GRANTED }
        if (isGranted) return LocationPermissionState.PRECISE

        // For example, [GRANTED, DENIED] fails the all-granted check and reads index 0 as granted,
        // giving APPROXIMATE; [DENIED, GRANTED] gives NOT_GRANTED.
        val isApproximate =
            grantResults[locationPermissions.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION)] == PackageManager.PERMISSION_GRANTED
        return if (isApproximate) {
            LocationPermissionState.APPROXIMATE
        } else {
            LocationPermissionState.NOT_GRANTED
        }
    }

    private fun hasCoarseLocation(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    private fun hasFineLocation(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isAnyPermissionMissing(context: Context): Boolean {
        for (permission in locationPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun shouldShowRationale(activity: Activity): Boolean {
        // Returns true if the platform suggests a rationale for either permission.
        for (permission in locationPermissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true
            }
        }
        return false
    }
}
