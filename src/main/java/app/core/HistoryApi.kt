/*
 * Declares RxJava calls for place history: one Single fetch of the list, plus Completable calls
 * that add, update or remove entries or clear them all.
 */
package app.core

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity

import io.reactivex.Completable
import io.reactivex.Single

interface HistoryApi {
    fun fetchHistory(): Single<List<HistoryPlaceEntity>>
    fun addHistoryPlace(location: LatLngEntity, dateTime: Long): Completable
    fun addHistoryData(historyEntity: HistoryPlaceDataEntity): Completable
    fun updateHistoryPlaceData(historyEntity: HistoryPlaceDataEntity): Completable
    /**
     * Removal takes a whole HistoryPlaceEntity, not an id.
     */
    fun removeHistoryPlace(dateTimeEntity: HistoryPlaceEntity): Completable
    fun clearHistory(): Completable
}
