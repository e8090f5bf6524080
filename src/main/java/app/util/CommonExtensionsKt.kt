@file:JvmName("CommonExtensionsKt")

package app.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import io.sentry.android.core.SentryLogcatAdapter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns a [MediatorLiveData] that re-emits the current value of this [LiveData]
 * only when more than [intervalMs] milliseconds have passed since the last emission.
 */
infix fun <T> LiveData<T>.throttle(intervalMs: Long): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    // Timing starts at creation, so a change within the first intervalMs is also dropped; dropped
    // values are never emitted later.
    var lastEmitTime = System.currentTimeMillis()
    val onSourceChanged: (T) -> Unit = {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastEmitTime > intervalMs) {
            lastEmitTime = currentTimeMillis
            result.value = value
        }
    }
    result.addSource(this) { onSourceChanged(it) }
    return result
}

/**
 * Returns a copy; throws IndexOutOfBoundsException when index is outside the list.
 */
fun <T : Any> List<T>.withItemAt(index: Int, newValue: T): List<T> =
    toMutableList().apply { this[index] = newValue }

fun <T> List<T>.insertAll(index: Int, newItems: List<T>): List<T> =
    toMutableList().apply { addAll(index, newItems) }

fun <T : Any> List<T>.insertItem(index: Int? = null, newItem: T): List<T> = toMutableList().apply {
    if (index == null) {
        add(newItem)
    } else {
        add(index, newItem)
    }
}

fun <T : Any> Set<T>.withSetItem(item: T): Set<T> = toMutableSet().apply { add(item) }

/**
 * The condition sees the original list; when it is false the same instance is returned, not a
 * copy.
 */
fun <T : Any> List<T>.insertIf(index: Int, newItem: T, condition: (List<T>) -> Boolean): List<T> =
    if (condition(this)) toMutableList().apply { add(index, newItem) }
    else this

fun String.withImageParam(options: ImageOptions): String {
    if (options.resize != null || options.rotate != null || options.crop != null ||
        options.autoRotate != null) {

        val uri = Uri.parse(this)
        // Resize transforms "v1" first and autoRotate transforms that result, so their order
        // shapes the final parameter value.
        val resize = options.resize?.transform("v1") ?: "v1"
        // Rotate and crop are not applied; only resize and autoRotate build the parameter.
        val autoRotate = options.autoRotate?.transform(resize) ?: resize
        return uri.buildUpon()
            .appendQueryParameter("x-img", autoRotate)
            .build()
            .toString()
    } else {
        return this
    }
}

fun Context.createViewIntent(s: String?): Intent? = try {
    // Restricted to this app's own activities; the result is null when none of them handles the
    // URI.
    Intent(Intent.ACTION_VIEW).also { intent ->
        intent.setPackage(applicationContext.packageName)
        // Uri.parse(null) throws, so a null s ends in the catch and yields null.
        intent.data = Uri.parse(s)
    }.takeIf { intent ->
        intent.resolveActivity(applicationContext.packageManager) != null
    }
} catch (e: Exception) {
    null
}

/**
 * Null when no installed app handles the market scheme.
 */
fun Context.createMarketIntent(packageName: String = applicationContext.packageName): Intent? = try {
    Intent(
        Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")
    ).takeIf { intent ->
        intent.resolveActivity(applicationContext.packageManager) != null
    }
} catch (e: Exception) {
    null
}

/**
 * Leads to this app's store page, where a broken install can be replaced; the store's web page
 * when no app handles market links.
 */
fun createRouteIntent(context: Context): Intent = context.createMarketIntent()
    ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))

/**
 * Unlike createViewIntent, there is no package or resolve check, so the intent may have no
 * handler.
 */
fun Context.createUriIntent(s: String?): Intent? = try {
    Intent(Intent.ACTION_VIEW).also { intent ->
        intent.data = Uri.parse(s)
    }
} catch (e: Exception) {
    null
}


/**
 * Add [PendingIntent.FLAG_IMMUTABLE] to the given [flags] on API>=23, otherwise return [flags] as it was
 */
fun immutableFlag(flags: Int): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return flags or PendingIntent.FLAG_IMMUTABLE
    }
    return flags
}

/**
 * [immutableFlag] called on the flags themselves.
 */
@JvmName("immutableFlagOf")
fun Int.immutableFlag(): Int = immutableFlag(this)

/**
 * Slices a list by range.
 */
fun <T> List<T>.sliceByRange(range: IntRange): List<T> = filterIndexed { index, _ ->
    index in range
}


/**
 * Convinent method for getting bearing accuracy degrees across all APIs
 */
fun Location.bearingAccuracy(): Double? = if (
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    // Null means the accuracy is unknown (below API 26 or not reported), never zero.
    if (hasBearingAccuracy()) bearingAccuracyDegrees.toDouble() else null
} else {
    null
}

/**
 * Convinent method for getting speed accuracy across all APIs
 */
fun Location.speedAccuracy(): Double? =  if (
    Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
    if (hasSpeedAccuracy()) speedAccuracyMetersPerSecond.toDouble() else null
} else {
    null
}

/**
 * Check if the string is a link to the app or not.
 */
fun String.isAppLink(): Boolean {
    // Substring match, so these paths count anywhere in the string, including inside query
    // parameters.
    return contains("maps.example/p") || contains("maps.example/profile") ||
            contains("maps.example/poi") || contains("maps.example/search/list") ||
            contains("maps.example/contributes") || contains("maps.example/contribute-recommendation") ||
            contains("maps.example/location") || contains("maps.example/region") ||
            contains("maps.example/notifications") || contains("maps.example/viewport") ||
            contains("maps.example/chat/conversation/") ||
            startsWith("mapsapp://")
}

/**
 * Logs this value (each element if it is a list) and returns it unchanged.
 * [isList] routes the output through Sentry's logcat adapter instead of [Log].
 */
fun <T : Any> T.debugLog(tag: String = "taggg", isList: Boolean = false, showTime: Boolean = true, string: String = ""): T {
    // The tag gets minutes, seconds and milliseconds only, e.g. "taggg ( 05:12.345 )".
    val fullTag = tag + (if (showTime) " ( " + SimpleDateFormat("mm:ss.SSS", Locale.US).format(
        Calendar.getInstance().time) + " )" else "")
    if (this is List<*>) {
        forEach {
            if (isList) {
                SentryLogcatAdapter.d(fullTag, it.toString())
            } else {
                Log.d(fullTag, it.toString())
            }
        }
    } else {
        if (isList) {
            SentryLogcatAdapter.d(fullTag, this.toString())
        } else {
            Log.d(fullTag, this.toString())
        }
    }
    return this
}

/**
 * Writes this value to the debug log and returns it unchanged.
 */
fun <T : Any> T.logDebug(): T {
    AppLogger.getInstance().d(toString())
    return this
}

/**
 * Sends this text to the app's log, where it is kept as a message that goes with later error
 * reports.
 */
fun String.logMessage() {
    AppLogger.getInstance().log(this)
}

/**
 * Convert an empty list to null
 */
fun <T> List<T>.nullIfEmpty(): List<T>? {
    return if (isEmpty()) null else this
}

/**
 * Add [PendingIntent.FLAG_IMMUTABLE] to the given [flags] on API>=23, otherwise return [flags] as it was
 */
fun mutableFlag(flags: Int): Int {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return flags or PendingIntent.FLAG_IMMUTABLE
    }
    return flags
}

/**
 * [mutableFlag] called on the flags themselves.
 */
@JvmName("mutableFlagOf")
fun Int.mutableFlag(): Int = mutableFlag(this)

fun String.toAsciiDigits(): String {
    // Both ten-digit sets map to ASCII, so mixed input converts fully; every other character is
    // left as is.
    return this.replace("۰", "0").replace("۱", "1").replace("۲", "2")
        .replace("۳", "3").replace("۴", "4").replace("۵", "5").replace("۶", "6")
        .replace("۷", "7").replace("۸", "8").replace("۹", "9")
        .replace("٠", "0").replace("١", "1").replace("٢", "2")
        .replace("٣", "3").replace("٤", "4").replace("٥", "5").replace("٦", "6")
        .replace("٧", "7").replace("٨", "8").replace("٩", "9")
}

fun <K : Any, V : Any> Map<K, V>.withMapEntry(key: K, value: V): Map<K, V> = toMutableMap().apply {
    put(key, value)
}

/**
 * Throws when index is out of range; the receiver is left unchanged.
 */
infix fun <T> List<T>.withoutIndex(index: Int): List<T> = toMutableList().apply { removeAt(index) }

fun <T : Any> Set<T>.withoutSetItem(item: T): Set<T> = toMutableSet().apply { remove(item) }

/**
 * Removes only the first element equal to t; no match returns an equal copy.
 */
fun <T : Any> List<T>.withoutItem(t: T): List<T> = toMutableList().apply { remove(t) }

fun Activity.supportsPictureInPicture(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE)
}
