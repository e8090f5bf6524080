/*
 * Implements DeviceInfo from Build, display metrics, the package manager and Locale, all through
 * the application context. Both unique ids come from getOrCreatePersistentId, which keeps a random
 * UUID in SharedPreferences, so each id stays the same across launches until app data is cleared.
 * Lookups that can throw return an empty string instead.
 */
package app.analytics

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.edit
import logging.Logger
import java.util.Locale
import java.util.UUID

@Suppress("UnusedPrivateMember")
class DeviceInfoProvider(ctx: Context): DeviceInfo {
    private val appContext = ctx.applicationContext
    /**
     * The key names both the preferences file and the entry in it; the first call stores a new
     * UUID and later calls return that same value.
     */
    private fun getOrCreatePersistentId(key: String): String {
        val prefs = appContext.getSharedPreferences(key, Context.MODE_PRIVATE)
        var id = prefs.getString(key, null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            prefs.edit { putString(key, id) }
        }
        return id
    }

    override fun getOsVersion(): String {
        return Build.VERSION.RELEASE ?: ""
    }


    override fun getUniqueId(): String {
        return getOrCreatePersistentId(PREF_ALT_ACCOUNT_UNIQUE_ID)
    }

    override fun getAbi(): String {
        // On API 21 and up this lists every supported ABI, e.g. "arm64-v8a, armeabi-v7a"; older
        // devices join the primary and secondary ABI.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Build.SUPPORTED_ABIS.joinToString(", ")
        } else {
            listOf(Build.CPU_ABI, Build.CPU_ABI2).joinToString(", ")
        }
    }

    override fun getInstallerPackage(): String {
        return try {
            // A null installer name fails the !! and, like any exception here, ends as "".
            appContext.packageManager.getInstallerPackageName(appContext.packageName)!!
        } catch (e: Exception) {
            ""
        }
    }

    override fun getModel(): String {
        return Build.MODEL ?: ""
    }

    override fun getScreenSize(): Pair<Int, Int> {
        val metrics = appContext.resources.displayMetrics
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    override fun getPublicUniqueId(): String {
        return getOrCreatePersistentId(PREF_PUBLIC_UNIQUE_ID)
    }

    override fun getLocale(): String {
        // Gives e.g. "en_US"; a locale without a country gives "en_".
        return with(Locale.getDefault()) { "${language}_${country}" }
    }

    override fun getManufacturer(): String {
        return Build.MANUFACTURER ?: ""
    }


    override fun getResolution(): String {
        return try {
            val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(dm)
            // Formats the default display's metrics as width x height, e.g. "1080x2340"; any error
            // is logged and gives "".
            dm.widthPixels.toString() + "x" + dm.heightPixels
        } catch (t: Throwable) {
            Logger.error(t,"Device resolution cannot be determined")
            ""
        }
    }

    override fun getDensity(): String {
        // Only the listed dpi values have a bucket, e.g. 480 gives "XXHDPI"; any other value, even
        // one between listed values, gives "other".
        return when(appContext.resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW-> "LDPI"
            DisplayMetrics.DENSITY_MEDIUM-> "MDPI"
            DisplayMetrics.DENSITY_TV-> "TVDPI"
            DisplayMetrics.DENSITY_HIGH-> "HDPI"

            260, 280, 300, 320 -> "XHDPI"

            340, 360, 400, 420, 480 -> "XXHDPI"

            560, 640 -> "XXXHDPI"

            else -> "other"
        }
    }

    override fun getPlatform(): String {
        return "android"
    }

    companion object {
        private const val PREF_ALT_ACCOUNT_UNIQUE_ID = "PREF_ALT_ACCOUNT_UNIQUE_ID"
        private const val PREF_PUBLIC_UNIQUE_ID = "PREF_PUBLIC_UNIQUE_ID"
    }
}
