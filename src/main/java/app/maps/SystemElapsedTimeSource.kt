/*
 * Backs ElapsedTimeSource with SystemClock.elapsedRealtime, which keeps counting during deep
 * sleep.
 */
package app.maps

import android.os.SystemClock

internal class SystemElapsedTimeSource : ElapsedTimeSource {
    override val elapsedRealtimeMillis: Long get() = SystemClock.elapsedRealtime()
}
