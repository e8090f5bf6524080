package app.core

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity

import reactive.CompletableResult
import reactive.Single

interface HistoryApi {
    fun fetchHistory(): Single<List<HistoryPlaceEntity>>
    /**
     * dateTime is a caller-supplied Long stored with the location.
     */
    fun addHistoryPlace(location: LatLngEntity, dateTime: Long): CompletableResult
    fun addHistoryData(historyEntity: HistoryPlaceDataEntity): CompletableResult
    fun updateHistoryPlaceData(historyEntity: HistoryPlaceDataEntity): CompletableResult
    /**
     * Removal takes the whole HistoryPlaceEntity rather than an id.
     */
    fun removeHistoryPlace(dateTimeEntity: HistoryPlaceEntity): CompletableResult
    fun clearHistory(): CompletableResult
}
