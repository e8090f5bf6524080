/*
 * Room migration from schema 14 to 15 for navigation_history. It reads every row newest first,
 * keeps one row per destination and empties the table. It then adds a unique index on destination
 * and a pinned_at column, and writes the kept rows back. All steps run in one database
 * transaction, so a failure leaves the version 14 data as it was, and every migrated row gets
 * epoch 0 for pinned_at.
 */
package app.data.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.model.NavigationHistoryData
import logging.Logger

class NavigationHistoryMigrations {

    companion object {

        @JvmField
        val MIGRATION_14_15 = object : Migration(14, 15) {

            // Maps each cursor row into NavigationHistoryData by column name. Integers become
            // booleans, with non-zero meaning true, and longs become dates as epoch millis.
            // pinned_at does not exist yet at version 14, so pinnedAt is set to epoch 0.
            private fun readNavigationHistory(database: SupportSQLiteDatabase): List<NavigationHistoryData> {
                val history = mutableListOf<NavigationHistoryData>()
                val oldData = database.query("SELECT * FROM `navigation_history` ORDER BY updateAt DESC")
                while (oldData.moveToNext()) {
                    history.add(
                        NavigationHistoryData(
                            session = oldData.getString(oldData.getColumnIndex("session")),
                            progress = oldData.getInt(oldData.getColumnIndex("progress")),
                            destinationLatLng = RoomTypeConverters.parseLatLng(oldData.getString(oldData.getColumnIndex("destination"))),
                            address = oldData.getString(oldData.getColumnIndex("address")),
                            isReported = oldData.getInt(oldData.getColumnIndex("is_reported")) != 0,
                            eta = RoomTypeConverters.millisToDate(oldData.getLong(oldData.getColumnIndex("eta"))),
                            updateAt = RoomTypeConverters.millisToDate(oldData.getLong(oldData.getColumnIndex("updateAt"))),
                            appSession = oldData.getString(oldData.getColumnIndex("app_session")),
                            consumed = oldData.getInt(oldData.getColumnIndex("consumed")) != 0,
                            title = oldData.getString(oldData.getColumnIndex("title")),
                            fullAddress = oldData.getString(oldData.getColumnIndex("full_address")),
                            pinned = oldData.getInt(oldData.getColumnIndex("pinned")) != 0,
                            pinnedAt = RoomTypeConverters.millisToDate(0L),
                            onlineTaxi = oldData.getInt(oldData.getColumnIndex("online_taxi")) != 0
                        )
                    )
                }
                oldData.close()
                return history
            }

            // Writes back the same column names readNavigationHistory reads, plus pinned_at.
            // destination goes through formatLatLng, so coordinates are rounded to five decimals,
            // e.g. 12.3456789 becomes 12.34568.
            private fun NavigationHistoryData.toContentValues(): ContentValues = ContentValues().apply {
                put("session", session)
                put("progress", progress)
                put("destination", RoomTypeConverters.formatLatLng(destinationLatLng))
                put("address", address)
                put("is_reported", isReported)
                put("eta", RoomTypeConverters.toMillis(eta))
                put("updateAt", RoomTypeConverters.toMillis(updateAt))
                put("app_session", appSession)
                put("consumed", consumed)
                put("title", title)
                put("full_address", fullAddress)
                put("pinned", pinned)
                put("pinned_at", RoomTypeConverters.toMillis(pinnedAt))
                put("online_taxi", onlineTaxi)
            }

            override fun migrate(database: SupportSQLiteDatabase) {
                // Logs the version the database reports when migrate starts.
                Logger.log("migrate() called with: database = [${database.version}]")
                database.beginTransaction()
                try {
                    // All rows are held in memory before anything is deleted.
                    val oldData = readNavigationHistory(database)

                    // Rows are ordered newest first, so this keeps the most recent entry per destination
                    val uniquesData = oldData.groupBy { it.destinationLatLng }.map { it.value.first() }

                    // Remove old data
                    database.execSQL("DELETE FROM navigation_history;")

                    // Add indices and columns
                    database.execSQL("CREATE UNIQUE INDEX index_navigation_history_destination ON navigation_history (destination);")
                    // Added after the rows are deleted and before they are re-inserted, because
                    // toContentValues writes pinned_at. The unique index on the previous line
                    // could not be built while duplicate destinations remained, which is why the
                    // delete comes first.
                    database.execSQL("ALTER TABLE `navigation_history` ADD COLUMN pinned_at INTEGER NOT NULL DEFAULT 0")

                    // Re-insert the unique data
                    uniquesData.forEach { navigationHistoryData ->
                        database.insert("navigation_history", SQLiteDatabase.CONFLICT_ROLLBACK, navigationHistoryData.toContentValues())
                    }
                    // Without this call, endTransaction rolls back every step, including the
                    // delete.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

}
