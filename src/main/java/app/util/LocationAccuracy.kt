package app.util

import android.location.Location
import android.os.Build

/**
 * Bearing accuracy in degrees, null when the fix has none (it exists only from API 26).
 */
fun Location.bearingAccuracy(): Double? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasBearingAccuracy()) bearingAccuracyDegrees.toDouble() else null

/**
 * Speed accuracy in metres per second, null when the fix has none (it exists only from API 26).
 */
fun Location.speedAccuracy(): Double? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasSpeedAccuracy()) speedAccuracyMetersPerSecond.toDouble() else null
