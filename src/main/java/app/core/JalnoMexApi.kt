/*
 * Declares two RxJava Single fetches that return JalnoMexResponseEntity. One takes locations and a
 * destination string, the other a camera position and two flags, and every argument may be null.
 */
package app.core

import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity

import io.reactivex.Single

interface JalnoMexApi {
    fun fetchHomeAdverts(
        location: LatLngEntity?,
        startPoint: LatLngEntity?,
        destination: String?
    ): Single<JalnoMexResponseEntity>

    fun fetchAdvertsForCamera(
        cameraPosition: CameraPosition?,
        hasRealtimeResult: Boolean?,
        hasBottomButton: Boolean?
    ): Single<JalnoMexResponseEntity>
}
