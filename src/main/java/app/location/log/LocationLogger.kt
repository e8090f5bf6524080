/*
 * Turns a raw platform location, or a raw and snapped pair, into a log entry through the mapper on
 * the IO scheduler, then hands each entry to the uploader's addLog. Mapping failures go to the
 * shared ErrorReporter instead, so nothing reaches the uploader for that location.
 */
package app.location.log

import io.reactivex.schedulers.Schedulers
import android.location.Location
import app.mapper.LogLocationMapper
import app.util.ErrorReporter
import ir.obredex.domain.entity.GnssStatusEntity

class LocationLogger(
    private val factory: LogLocationMapper,
    private val provider: LogLocationUploader
) {
    fun logLocation(location: Location?, gnssStatusEntities: List<GnssStatusEntity>) {
        // A null location is dropped without mapping, logging or reporting anything.
        location?.let { loc ->
            factory.createRawLogLocation(loc, gnssStatusEntities)
                .subscribeOn(Schedulers.io())
                .subscribe({ provider.addLog(it) }, { LocationErrorReporter.reportError(it) })
        }
    }

    fun logLocationDetailed(
        rawLocation: Location?,
        snappedLocation: Location?,
        profileId: String?,
        picturePath: String?,
        extraTrackName: String?,
        routeId: Double,
        vitureAppleTime: Long?,
        speedLimit: Int?,
        wayId: Int?,
        gnssStatusEntities: List<GnssStatusEntity>
    ) {
        // Both locations must be non-null. If either one is null, nothing is mapped or logged.
        snappedLocation?.let { snappedLocation ->
            rawLocation?.let { rawLocation ->
                factory.createSnappedAndRawLogLocation(
                    gnssStatusEntities, rawLocation, snappedLocation, profileId, picturePath,
                    extraTrackName, routeId, vitureAppleTime, speedLimit, wayId
                )
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { provider.addLog(it) },
                        { LocationErrorReporterAlt.reportError(it) }
                    )
            }
        }
    }

    /**
     * Both reporter objects forward to the same ErrorReporter. They differ only in which logging
     * method uses them.
     */
    object LocationErrorReporterAlt {
        fun reportError(throwable: Throwable) {
            ErrorReporter.get().report(throwable)
        }
    }

    object LocationErrorReporter {
        fun reportError(throwable: Throwable) {
            ErrorReporter.get().report(throwable)
        }
    }
}
