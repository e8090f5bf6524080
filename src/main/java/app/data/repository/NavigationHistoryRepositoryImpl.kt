/*
 * Stores navigation history through a local DAO and keeps the navigation in progress in a volatile
 * in-memory field. Saving looks up the stored entry for the session and destination, merges into
 * it or builds a new entity, and caches the result. It then reverse-geocodes the destination and
 * writes the enriched record on the io scheduler. Progress reports update the cache on every
 * accepted call but write the ETA to the DAO only when the throttle allows. Reads of the latest
 * entry prefer the cache, and the write methods return nothing, so callers are not told when they
 * finish.
 */
package app.data.repository

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Single
import api.LocationApi
import app.core.NavigationHistoryStore
import app.data.db.NavigationHistoryDao
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import app.mapper.NavigationHistoryMapper
import app.model.ReverseGeoCodingResponse
import java.util.Date
import java.util.concurrent.TimeUnit

class NavigationHistoryRepositoryImpl(
    private val navigationHistoryDao: NavigationHistoryDao,
    private val navigationHistoryMapper: NavigationHistoryMapper,
    private val reverseGeoCodingDataSource: LocationApi
) : NavigationHistoryStore {

    /**
     * Written from the caller's thread and from io-scheduler callbacks; volatile so each reader
     * sees the latest entity.
     */
    @Volatile
    private var lastActiveNavigation: NavigationHistoryEntity? = null

    // Keeps only the first two comma-separated parts of the address
    private fun shortenAddress(response: ReverseGeoCodingResponse): String {
        // An address "A، B، C" becomes "A، B"; one with no separator is returned unchanged. The
        // parts are trimmed, or the space after each separator was doubled.
        return response.formattedAddress.split("،").take(2).joinToString("، ") { it.trim() }
    }

    // An update is pushed after enough progress or enough time since the last update
    private fun shouldPushUpdate(progress: Int): Boolean {
        // Compares against the cached entity before updateHistoryRating replaces it, so the
        // non-null assertion relies on that caller's check. For example, cached progress 10 and
        // new progress 14 push only if five minutes have passed since updateAt.
        val last = lastActiveNavigation!!
        return progress - last.progress >= 5 ||
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - last.updateAt.time) >= 5
    }

    private fun updateLastActiveNavigation(entity: NavigationHistoryEntity) {
        // The cache is set before the lookup, so it holds the entity without the geocoded address
        // or title.
        lastActiveNavigation = entity
        reverseGeoCodingDataSource.getLocation(LocationApi.formatLocation(entity.destinationLatLng))
            // A failed lookup continues with an empty address
            .onErrorResumeNext { Single.just(ReverseGeoCodingResponse("", "")) }
            .map { response ->
                entity.copy(
                    address = shortenAddress(response),
                    fullAddress = response.formattedAddress,
                    title = entity.title ?: response.title
                )
            }
            .map { navigationHistoryMapper.toNavigationHistoryModel(it) }
            .subscribeOn(Schedulers.io())
            .subscribe { navigationHistoryDao.addHistory(it) }
    }

    private fun pushProgressUpdate() {
        Single.just(Unit)
            .map {
                // Read when the job runs on the io thread, so it writes the newest cached progress
                // and ETA.
                val entity = lastActiveNavigation!!
                navigationHistoryMapper.createEtaModel(entity.session, entity.progress, entity.eta)
            }
            .subscribeOn(Schedulers.io())
            .subscribe { navigationHistoryDao.updateEntry(it) }
    }

    override fun saveHistory(savingEntity: NavigationHistorySavingEntity) {
        Date(System.currentTimeMillis() + 1000L * savingEntity.durationInSeconds)
        // A found entry is merged with the new data; an error from the lookup falls back to a
        // fresh entity.
        navigationHistoryDao.getByDestination(savingEntity.session, savingEntity.destination)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    val entity = navigationHistoryMapper.getEntityFromModel(it)
                    updateLastActiveNavigation(savingEntity.mergeWithNavigationEntity(entity))
                },
                { updateLastActiveNavigation(savingEntity.toNewNavigationEntity()) }
            )
    }

    override fun deleteHistory(session: String) {
        Single.just(Unit)
            .map { navigationHistoryMapper.createSessionModel(session) }
            .subscribeOn(Schedulers.io())
            .subscribe { navigationHistoryDao.deleteEntry(it) }
    }

    override fun getLatestHistory(): Single<NavigationHistoryEntity> {
        val local = lastActiveNavigation
        // The cache wins over the DAO, so the result can include progress not yet written to the
        // DAO.
        return if (local != null) Single.just(local) else getCurrentHistory()
    }

    override fun getHistoryPage(page: Int): Single<List<NavigationHistoryEntity>> {
        // Each row of the page is mapped separately and collected back into one list in the same
        // order; an empty page gives an empty list.
        return navigationHistoryDao.getRecentHistory(page)
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .map { navigationHistoryMapper.getEntityFromModel(it) }
            .toList()
    }

    override fun getCurrentHistory(): Single<NavigationHistoryEntity> {
        return navigationHistoryDao.getLatest().map { navigationHistoryMapper.getEntityFromModel(it) }
    }

    override fun countHistory(historyEntity: NavigationHistoryEntity): Single<Int> {
        // Counts the session's entries that fall after the current time.
        return navigationHistoryDao.countAfter(historyEntity.session, Date())
    }

    override fun updateHistory(historyEntity: NavigationHistoryEntity): Single<Int> {
        return navigationHistoryDao.countByDestination(historyEntity.session)
    }

    override fun removeHistory(entity: NavigationHistoryEntity) {
        // The cached navigation is flagged only when its session matches.
        lastActiveNavigation = lastActiveNavigation?.let {
            if (it.session == entity.session) it.copy(hiddenBySystem = true) else it
        }
        // The entry is flagged hidden rather than deleted.
        Single.just(Unit)
            .map { navigationHistoryMapper.createSessionFlagModel(entity.session, true) }
            .subscribeOn(Schedulers.io())
            .subscribe { navigationHistoryDao.updateHistory(it) }
    }

    override fun updateHistoryRating(progress: Int, etaInSeconds: Double) {
        val local = lastActiveNavigation ?: return
        // Ignored when nothing is cached or progress goes backward; equal progress still refreshes
        // the ETA.
        if (local.progress > progress) return
        val etaDate = Date(System.currentTimeMillis() + 1000L * etaInSeconds.toLong())
        val push = shouldPushUpdate(progress)
        lastActiveNavigation = local.copy(progress = progress, eta = etaDate)
        if (push) {
            pushProgressUpdate()
        }
    }

    override fun getHistoryByType(type: Int): Single<List<NavigationHistoryEntity>> {
        // Same flattening as getHistoryPage, applied to the pinned rows for the given type.
        return navigationHistoryDao.getPinnedHistory(type)
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .map { navigationHistoryMapper.getEntityFromModel(it) }
            .toList()
    }
}
