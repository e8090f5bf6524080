package app.core

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import O2.s_2

/**
 * Lookups and updateHistory return s_2, while save, remove and delete return nothing.
 */
interface NavigationHistoryStore {
    fun getLatestHistory(): s_2<NavigationHistoryEntity>
    fun getHistoryByType(navigationType: Int): s_2<List<NavigationHistoryEntity>>
    fun countHistory(entity: NavigationHistoryEntity): s_2<Int>
    fun getHistoryPage(page: Int): s_2<List<NavigationHistoryEntity>>
    fun saveHistory(entity: NavigationHistorySavingEntity)
    fun updateHistoryRating(historyId: Int, rating: Double)
    fun removeHistory(entity: NavigationHistoryEntity)
    /**
     * Takes the id as a String, whereas updateHistoryRating takes an Int id.
     */
    fun deleteHistory(historyId: String)
    fun getCurrentHistory(): s_2<NavigationHistoryEntity>
    fun updateHistory(entity: NavigationHistoryEntity): s_2<Int>
}
