package device

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

/**
 * The host app's version and SDK levels, read from its package info; each is null where the
 * package manager can't tell it.
 */
class ApplicationInfoHelper(private val context: Context) {

    private val packageInfo: PackageInfo?
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }

    val versionName: String?
        get() = packageInfo?.versionName

    fun versionCode(): Long? = packageInfo?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else @Suppress("DEPRECATION") it.versionCode.toLong()
    }

    fun targetSdkVersion(): Int? = context.applicationInfo?.targetSdkVersion

    fun minSdkVersion(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.applicationInfo?.minSdkVersion else null
}
