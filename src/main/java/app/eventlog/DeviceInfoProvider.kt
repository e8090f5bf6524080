/*
 * Reads device and app details from an Android Context for event records. It looks up the package
 * version name once and caches it, reads the network operator name from TelephonyManager, and maps
 * the current screen orientation through DeviceOrientation.from.
 */
package app.eventlog

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import ir.obredex.domain.entity.event.DeviceOrientation

internal class DeviceInfoProvider(private val context: Context) {

    companion object {
        /**
         * A flags value of 0 asks getPackageInfo for no extra package details, since only
         * versionName is read.
         */
        private const val REQUESTED_VERSION_NONE = 0
    }

    /**
     * Null until the first lookup. If the package info has a null versionName, this stays null and
     * the lookup repeats on every call.
     */
    private var versionName: String? = null

    /**
     * Return the version name of this app's package as defined in manifest.
     *
     * @return Version name or "n/a" when package name is not found
     */
    private fun getAppVersion(): String? {
        if (versionName == null) {
            versionName = try {
                context.packageManager
                    .getPackageInfo(context.packageName, REQUESTED_VERSION_NONE)
                    .versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // The failure is reported through LogUtils, and "n/a" is cached so the lookup is
                // not retried.
                LogUtils.logException(e)
                "n/a"
            }
        }
        return versionName
    }

    fun getNetworkOperator(): String {
        val operator =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
        return operator
    }

    fun getDeviceOrientation(): DeviceOrientation {
        return DeviceOrientation.from(context.resources.configuration.orientation)
    }

    fun getAppVersionOrNa(): String {
        // Covers a versionName that the package info leaves null.
        return getAppVersion() ?: "n/a"
    }
}
