/*
 * Stores navigation history rows and caps the table. addHistory inserts a row and, once more than
 * 1000 rows exist, keeps only the rows for the 500 most recently updated destinations. The query
 * methods read rows through RxJava Singles and match destinations against their stored text form.
 */
package app.data.db

import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.model.NavigationHistoryConsume
import app.model.NavigationHistoryData
import app.model.NavigationHistoryUpdate
import app.model.NavigationHistoryUpdateReport
import ir.obredex.domain.entity.LatLngEntity
import java.util.Date

@Dao
abstract class NavigationHistoryDao {
    @Insert
    abstract fun insert(navigationHistoryData: NavigationHistoryData): Long

    @Query("SELECT * FROM navigation_history WHERE session = :session OR destination = :destination")
    abstract fun getByDestination(session: String, destination: LatLngEntity): Single<NavigationHistoryData>

    /**
     * Counts rows for a destination updated earlier than updateAt. The destination must be the
     * same text formatLatLng writes, e.g. "12.34567,89.01234".
     */
    @Query("SELECT COUNT(destination) FROM navigation_history WHERE destination = :destination AND updateAt < :updateAt")
    abstract fun countAfter(destination: String, updateAt: Date): Single<Int>

    @Query("SELECT COUNT(destination) FROM navigation_history WHERE destination = :destination")
    abstract fun countByDestination(destination: String): Single<Int>

    @Delete
    abstract fun deleteEntry(entry: NavigationHistoryConsume): Unit

    @Update
    abstract fun updateEntry(update: NavigationHistoryUpdate): Unit

    @Update
    abstract fun updateHistory(update: NavigationHistoryUpdateReport): Unit

    /**
     * Counts rows with a non-null destination.
     */
    @Query("SELECT COUNT(destination) FROM navigation_history")
    abstract fun count2(): Long

    @Query("SELECT * FROM navigation_history ORDER BY updateAt DESC LIMIT :limit")
    abstract fun getRecentHistory(limit: Int): Single<List<NavigationHistoryData>>

    @Query("SELECT * FROM navigation_history WHERE pinned = 1 ORDER BY pinned_at DESC LIMIT :limit")
    abstract fun getPinnedHistory(limit: Int): Single<List<NavigationHistoryData>>

    @Query("SELECT * FROM navigation_history ORDER BY updateAt DESC LIMIT 1")
    abstract fun getLatest(): Single<NavigationHistoryData>

    /**
     * Rows that share a destination with one of the keepCount newest rows all survive.
     */
    @Query("DELETE FROM navigation_history WHERE destination NOT IN (SELECT destination FROM navigation_history ORDER BY updateAt DESC LIMIT :keepCount)")
    abstract fun trimHistory(keepCount: Int)

    /**
     * The check runs after the insert, so the new row is counted. Example: the 1001st row makes
     * count2 return 1001, and trimHistory(500) then leaves only the rows of the 500 newest
     * destinations.
     */
    open fun addHistory(navigationHistoryData: NavigationHistoryData) {
        insert(navigationHistoryData)
        if (count2() > 1000)
            trimHistory(500)
    }
}
