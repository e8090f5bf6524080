/*
 * Reads device facts from the platform on each property access or call: nothing is cached but the
 * install id, which lives in MetrixStorage under install_id and is created once. The Android id
 * lookup and the memory query return null when the platform call fails or the service is absent.
 */
package device

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import java.io.File
import java.util.Locale

/**
 * What the SDK tells about the device: language, memory, screen, root and emulator signs, and the
 * ids of the device and of this install (a random id, stored on first use).
 */
class DeviceInfoHelper(private val context: Context, metrixStorage: MetrixStorage) {

    private val storedInstallId = metrixStorage.preference("install_id", "", String::class.java)

    /**
     * On first read nothing is stored yet, so a 36-character id is generated and saved; later
     * reads return the saved one.
     */
    val installId: String
        get() = storedInstallId.get().ifEmpty { IdGenerator.generateId(36).also { storedInstallId.set(it) } }

    val language: String
        get() = Locale.getDefault().language

    val deviceIdentifier: String?
        get() = getAndroidIdOrNull()

    /**
     * True when the build tags include test-keys or an su binary exists at any of the three listed
     * paths.
     */
    val isRooted: Boolean
        get() = Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }

    val memoryInfo: MemoryInfo?
        get() {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
            val info = ActivityManager.MemoryInfo()
            manager.getMemoryInfo(info)
            // totalMem and availMem are in bytes; lowMemory is the system's low-memory flag.
            return MemoryInfo(info.totalMem, info.availMem, info.lowMemory)
        }

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.contains("sdk")

    /** The screen's density bucket, e.g. "xhdpi". */
    fun getDensityCode(): String {
        val dpi = context.resources.displayMetrics.densityDpi
        // Bounds are inclusive, e.g. 160 dpi gives mdpi and 400 dpi gives xxhdpi.
        return when {
            dpi <= 120 -> "ldpi"
            dpi <= 160 -> "mdpi"
            dpi <= 240 -> "hdpi"
            dpi <= 320 -> "xhdpi"
            dpi <= 480 -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    /** The screen's size in pixels. */
    fun getScreenSize(): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    fun getAndroidIdOrNull(): String? = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        null
    }
}
