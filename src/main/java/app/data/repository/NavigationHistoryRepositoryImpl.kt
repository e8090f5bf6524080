package app.data.repository

import K3.a_2
import O2.m_2
import O2.s_2
import api.LocationApi
import app.core.NavigationHistoryStore
import app.data.db.NavigationHistoryDao
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import app.mapper.NavigationHistoryMapper
import app.model.ReverseGeoCodingResponse
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Keeps the active navigation in memory and mirrors it to the database; reads prefer the in-memory
 * copy when one exists.
 */
class NavigationHistoryRepositoryImpl(
    private val navigationHistoryDao: NavigationHistoryDao,
    private val navigationHistoryMapper: NavigationHistoryMapper,
    private val reverseGeoCodingDataSource: LocationApi
) : NavigationHistoryStore {

    private var lastActiveNavigation: NavigationHistoryEntity? = null

    // Keeps only the first two comma-separated parts of the address
    private fun shortenAddress(response: ReverseGeoCodingResponse): String {
        // An address "A، B، C" becomes "A، B"; one with no separator is returned unchanged.
        return response.formattedAddress.split("،").take(2).joinToString("، ")
    }

    // An update is pushed after enough progress or enough time since the last update
    private fun shouldPushUpdate(progress: Int): Boolean {
        // Callers must set lastActiveNavigation first, or this throws.
        val last = lastActiveNavigation!!
        return progress - last.progress >= 5 ||
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - last.updateAt.time) >= 5
    }

    private fun updateLastActiveNavigation(entity: NavigationHistoryEntity) {
        // The cache is set before the address lookup, so it never holds the looked-up address
        // fields; only the stored row gets them.
        lastActiveNavigation = entity
        reverseGeoCodingDataSource.getLocation(LocationApi.fromLatLng(entity.destinationLatLng))
            // A failed lookup continues with an empty address
            .u { s_2.r(ReverseGeoCodingResponse("", "")) }
            .s { response ->
                entity.copy(
                    address = shortenAddress(response),
                    fullAddress = response.formattedAddress,
                    title = entity.title ?: response.title
                )
            }
            .s { navigationHistoryMapper.toNavigationHistoryModel(it) }
            .E(a_2.c())
            .B { navigationHistoryDao.insertHistory(it) }
    }

    private fun pushProgressUpdate() {
        s_2.r(Unit)
            .s {
                // The field is read inside the step, so it uses whatever the cache holds when the
                // step runs.
                val entity = lastActiveNavigation!!
                navigationHistoryMapper.createEtaModel(entity.session, entity.progress, entity.eta)
            }
            .E(a_2.c())
            .B { navigationHistoryDao.updateEntry(it) }
    }

    override fun saveHistory(savingEntity: NavigationHistorySavingEntity) {
        Date(System.currentTimeMillis() + 1000L * savingEntity.durationInSeconds)
        navigationHistoryDao.getByDestination(savingEntity.session, savingEntity.destination)
            .E(a_2.c())
            .C(
                {
                    // An existing row for this session and destination is merged; the other branch
                    // starts a new entity.
                    val entity = navigationHistoryMapper.getEntityFromModel(it)
                    updateLastActiveNavigation(savingEntity.mergeWithNavigationEntity(entity))
                },
                { updateLastActiveNavigation(savingEntity.toNewNavigationEntity()) }
            )
    }

    override fun deleteHistory(session: String) {
        s_2.r(Unit)
            .s { navigationHistoryMapper.createSessionModel(session) }
            .E(a_2.c())
            .B { navigationHistoryDao.deleteEntry(it) }
    }

    override fun getLatestHistory(): s_2<NavigationHistoryEntity> {
        // The field is copied to a local so the null check and the returned value agree.
        val local = lastActiveNavigation
        return if (local != null) s_2.r(local) else getCurrentHistory()
    }

    override fun getHistoryPage(page: Int): s_2<List<NavigationHistoryEntity>> {
        return navigationHistoryDao.getRecentHistory(page)
            .M()
            .D { m_2.O(it) }
            .V { navigationHistoryMapper.getEntityFromModel(it) }
            .q0()
    }

    override fun getCurrentHistory(): s_2<NavigationHistoryEntity> {
        return navigationHistoryDao.getLatest().s { navigationHistoryMapper.getEntityFromModel(it) }
    }

    override fun countHistory(historyEntity: NavigationHistoryEntity): s_2<Int> {
        return navigationHistoryDao.countAfter(historyEntity.session, Date())
    }

    override fun updateHistory(historyEntity: NavigationHistoryEntity): s_2<Int> {
        return navigationHistoryDao.countByDestination(historyEntity.session)
    }

    override fun removeHistory(entity: NavigationHistoryEntity) {
        // The cached navigation is flagged whatever its session.
        lastActiveNavigation = lastActiveNavigation?.copy(hiddenBySystem = true)
        s_2.r(Unit)
            .s { navigationHistoryMapper.createSessionFlagModel(entity.session, true) }
            .E(a_2.c())
            .B { navigationHistoryDao.updateHistory(it) }
    }

    override fun updateHistoryRating(progress: Int, etaInSeconds: Double) {
        val local = lastActiveNavigation ?: return
        // Lower progress is ignored; equal progress still refreshes the ETA.
        if (local.progress > progress) return
        // An ETA of 90.7 s truncates to 90 s, giving now plus 90000 ms.
        val etaDate = Date(System.currentTimeMillis() + 1000L * etaInSeconds.toLong())
        lastActiveNavigation = local.copy(progress = progress, eta = etaDate)
        if (shouldPushUpdate(progress)) {
            pushProgressUpdate()
        }
    }

    override fun getHistoryByType(type: Int): s_2<List<NavigationHistoryEntity>> {
        return navigationHistoryDao.getPinnedHistory(type)
            .M()
            .D { m_2.O(it) }
            .V { navigationHistoryMapper.getEntityFromModel(it) }
            .q0()
    }
}
