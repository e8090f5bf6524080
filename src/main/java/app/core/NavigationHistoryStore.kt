/*
 * Reads and changes stored navigation history entries, one at a time or as lists.
 */
package app.core

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity
import io.reactivex.Single

/**
 * Lookups and updateHistory return Single, while save, remove and delete return nothing.
 */
interface NavigationHistoryStore {
    fun getLatestHistory(): Single<NavigationHistoryEntity>
    fun getHistoryByType(navigationType: Int): Single<List<NavigationHistoryEntity>>
    fun countHistory(entity: NavigationHistoryEntity): Single<Int>
    /**
     * The page number is passed through as given. The page size, and whether pages start at 0 or
     * 1, are not set here.
     */
    fun getHistoryPage(page: Int): Single<List<NavigationHistoryEntity>>
    fun saveHistory(entity: NavigationHistorySavingEntity)
    fun updateHistoryRating(historyId: Int, rating: Double)
    fun removeHistory(entity: NavigationHistoryEntity)
    /**
     * Deletes by a String id. removeHistory instead takes the whole entity, and
     * updateHistoryRating takes an Int id.
     */
    fun deleteHistory(historyId: String)
    fun getCurrentHistory(): Single<NavigationHistoryEntity>
    fun updateHistory(entity: NavigationHistoryEntity): Single<Int>
}
