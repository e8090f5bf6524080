/*
 * Records and reloads place history through a HistoryApi repository and publishes the results as
 * store actions. Each change first runs a repository write, then fetches the full history. The
 * work runs on the io scheduler and its result is observed on the Android main thread. A fresh
 * observer per call dispatches the list as ACTION_HISTORY_RECEIVED and only logs errors.
 * clearHistory also dispatches ACTION_HISTORY_CLEARED before it re-fetches, and openHistory
 * dispatches an action without touching the repository.
 */
package app.history

import app.action.BaladAction
import app.action.BaseActor
import app.core.HistoryApi
import app.core.StoreDispatcher
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import app.util.BaladLogger

class HistoryPlacesViewModel(
    dispatcher: StoreDispatcher,
    private val historyPlacesRepository: HistoryApi,
    private val baladLogger: BaladLogger
) : BaseActor(dispatcher) {

    fun addHistoryEntry(historyPlaceData: HistoryPlaceDataEntity) {
        // Blank query terms stop here, before any repository call, so nothing is written and no
        // history reload or action follows.
        if (isBlankQueryTerm(historyPlaceData)) return
        // andThen starts the fetch only after the add completes; if the add fails, the fetch is
        // skipped and the error reaches the observer's onError instead.
        historyPlacesRepository.addHistoryData(historyPlaceData)
            .andThen(historyPlacesRepository.fetchHistory())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createHistoryObserver())
    }

    fun saveLocation(location: LatLngEntity, time: Long) {
        historyPlacesRepository.addHistoryPlace(
            location,
            time
        )
            .andThen(historyPlacesRepository.fetchHistory())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createHistoryObserver())
    }

    fun clearHistory() {
        historyPlacesRepository.clearHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toSingle { }
            .doOnSuccess { dispatch(BaladAction("ACTION_HISTORY_CLEARED", Any())) }
            .flatMap { historyPlacesRepository.fetchHistory() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createHistoryObserver())
    }

    fun loadHistory() {
        historyPlacesRepository.fetchHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createHistoryObserver())
    }

    fun openHistory() {
        dispatch(BaladAction("ACTION_HISTORY_OPEN", Any()))
    }

    fun removePlace(historyPlaceEntity: HistoryPlaceEntity) {
        historyPlacesRepository.removeHistoryPlace(historyPlaceEntity)
            .andThen(historyPlacesRepository.fetchHistory())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createHistoryObserver())
    }

    fun deleteHistoryEntry(historyPlaceData: HistoryPlaceDataEntity) {
        if (isBlankQueryTerm(historyPlaceData)) return
        // The entry goes to updateHistoryPlaceData, not to a remove call, and the history is
        // re-fetched after the update completes.
        historyPlacesRepository.updateHistoryPlaceData(historyPlaceData)
            .andThen(historyPlacesRepository.fetchHistory())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createHistoryObserver())
    }

    /**
     * Returns true, after logging a warning, only for a QueryTerm.DataEntity whose term is empty
     * or all whitespace, such as "  "; every other entity type returns false.
     */
    private fun isBlankQueryTerm(entity: HistoryPlaceDataEntity): Boolean {
        return if (entity is HistoryPlaceEntity.QueryTerm.DataEntity && entity.term.isBlank()) {
            baladLogger.warn("We are adding a blank query term in history? How is it possible?")
            true
        } else {
            false
        }
    }

    private fun createHistoryObserver(): SingleObserver<List<HistoryPlaceEntity>> {
        return object : SingleObserver<List<HistoryPlaceEntity>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(historyPlaces: List<HistoryPlaceEntity>) {
                dispatch(
                    BaladAction(
                        "ACTION_HISTORY_RECEIVED",
                        historyPlaces
                    )
                )
            }

            /**
             * A failed write or fetch dispatches nothing, so the store keeps whatever history list
             * it last received.
             */
            override fun onError(e: Throwable) {
                Logger.e(e)
            }
        }
    }
}
