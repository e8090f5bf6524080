/*
 * Declares RxJava Single calls to get, create, update and stop a live location link. Update and
 * stop emit only Unit, so they signal completion without data.
 */
package app.core

import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

import io.reactivex.Single

interface LiveLocationApi {
    fun getLiveLocationLink(): Single<LiveLocationLinkEntity>
    fun createLiveLocation(createLiveLocationReqeust: CreateLiveLocationRequestEntity): Single<LiveLocationLinkEntity>
    fun updateLiveLocation(editLiveLocationRequest: LiveLocationUpdateLinkRequestEntity): Single<Unit>
    fun stopLiveLocation(): Single<Unit>
}
