/*
 * Holds the settings for one EventLogger and validates them on construction. The periodic interval
 * must meet WorkManager's minimum, and the DB name must not have been used by any earlier config
 * in this process.
 */
package app.eventlog

import androidx.work.PeriodicWorkRequest

data class EventLoggerConfigs(
    val url: String,
    val deviceId: String,
    val eventsDbName: String,
    val useInMemoryDb: Boolean,
    val cacheSize: Long,
    val minSize: Int,
    val batchSize: Int,
    val scheduleInterval: Long,
    val minTime: Long,
    val maxTime: Long,
    val sendRequiresUnmeteredNetwork: Boolean,
    val sendRequiresDeviceIdle: Boolean,
    val sendRequiresBatteryNotLow: Boolean,
) {

    companion object {
        /**
         * Process-wide registry whose names are never removed, so copy() or any new config reusing
         * a registered name throws.
         */
        private val eventsDbNames = HashSet<String>()

        /*
         * Checks whether eventsDbName is unique
         * using eventsDbNames HashSet
         */
        private fun isEventsDbNameUnique(eventsDbName: String): Boolean {
            return !(eventsDbNames.contains(eventsDbName))
        }
    }

    init {
        // Values below WorkManager's periodic minimum are rejected here rather than at scheduling
        // time.
        if (scheduleInterval < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS)
            throw IllegalArgumentException("timeInterval must be >= ${PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS} millis")
        if (!isEventsDbNameUnique(eventsDbName))
            throw IllegalArgumentException(
                "Event DB name conflict exists.\n" +
                        "Each EventLoggerConfigs must contain a unique eventsDbName because EventLogger is not\n" +
                        "designed such that multiple instances work on the same Event DB."
            )
        // A name is registered only after both checks pass, so a rejected config does not reserve
        // its name.
        eventsDbNames.add(eventsDbName)
    }
}
