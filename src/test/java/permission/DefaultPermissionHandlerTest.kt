/*
 * Checks how DefaultPermissionHandler.handlePermissionResult turns permission results into a
 * LocationPermissionState. Each result lines up by index with the requested permission at the same
 * position.
 */
package permission

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import app.common.ui.LocationPermissionState
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultPermissionHandlerTest {

    /**
     * The order is coarse, fine, then notifications, and the result arrays below follow it.
     */
    private val requested = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS
    )

    @Test
    fun locationStateIgnoresTheNotificationAnswer() {
        val handler = DefaultPermissionHandler()
        // Coarse and fine both granted give PRECISE, even with notifications denied.
        assertEquals(
            LocationPermissionState.PRECISE,
            handler.handlePermissionResult(requested, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_DENIED))
        )
        // Coarse granted alone gives APPROXIMATE.
        assertEquals(
            LocationPermissionState.APPROXIMATE,
            handler.handlePermissionResult(requested, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED))
        )
        // Neither location permission granted gives NOT_GRANTED, even with notifications granted.
        assertEquals(
            LocationPermissionState.NOT_GRANTED,
            handler.handlePermissionResult(requested, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_GRANTED))
        )
    }

    @Test
    fun noLocationAnswerGivesNone() {
        // A request with no location permission gives NONE, even when everything asked for is
        // granted.
        assertEquals(
            LocationPermissionState.NONE,
            DefaultPermissionHandler().handlePermissionResult(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PERMISSION_GRANTED)
            )
        )
    }
}
