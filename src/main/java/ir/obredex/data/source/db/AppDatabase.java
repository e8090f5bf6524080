/*
 * Declares the Room database's DAO getters and the chain of schema migrations that move an
 * existing SQLite file up one version at a time by running raw SQL. Room runs the migrations whose
 * from/to versions bridge the stored version and the target in order, so each step relies on the
 * tables and columns left by the steps before it. Most steps only create tables, add columns or
 * add unique indexes. Two steps also copy rows: 10→11 turns favourites without a token into saved
 * places under a fixed category, each with a sync record, and 15→16 copies the categories, places
 * and sync records into the newer tables.
 */
package ir.obredex.data.source.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.commune.CommuneMessageDao;
import app.data.db.FavoriteCategoryDao;
import app.data.db.NavigationHistoryDao;
import app.data.history.OfflineGraphDao;
import app.data.db.VoiceConfigDao;
import app.favorite.FavoriteLocation;
import app.data.db.SuggestionDao;
import logging.Logger;
import app.model.VoiceConfig;
import app.data.db.NotificationDataSource;
import reporting.ExceptionReporter;

import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryIconType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Room generates the concrete subclass; each abstract getter hands out the DAO for one group of
 * tables.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract SuggestionDao getHistoryPlaceDao();

    public abstract NotificationDataSource getNotifDataDao();

    public abstract NavigationHistoryDao getNavigationHistoryDao();

    public abstract VoiceConfigDao getVoiceConfigDao();

    public abstract OfflineGraphDao getOfflineGraphDao();

    public abstract FavoriteCategoryDao getSavedPlaceDao();

    public abstract CommuneMessageDao getCommuneMessageDao();



    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Every migration logs the stored version first; inside migrate this is still the old
            // version, because the open helper writes the new version only after migrate returns.
            Logger.log("migrate: %s", database.getVersion());
            // The column list and constraints have to match the entity Room expects at version 2,
            // or Room's schema check after migrating rejects the database.
            database.execSQL("CREATE TABLE IF NOT EXISTS `voice_config` (`voiceId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `language` TEXT, `link` TEXT, `length` INTEGER, `type` INTEGER, `gender` INTEGER, `name` TEXT, PRIMARY KEY(`voiceId`))");
            // Seeds the new table; it must run after the CREATE above, and the statement's text
            // comes from VoiceConfig.
            database.execSQL(VoiceConfig.INSERT_STATEMENT);
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate: %s", database.getVersion());
            // The new column has no default, so every existing fav_places row gets NULL for
            // poi_id.
            database.execSQL("ALTER TABLE fav_places ADD COLUMN poi_id TEXT");
            // Stores one row per offline graph file, with its path and the four edges of its
            // bounding box.
            database.execSQL("CREATE TABLE IF NOT EXISTS `offline_graph` (`id` INTEGER NOT NULL, `path` TEXT NOT NULL, `east` REAL NOT NULL, `south` REAL NOT NULL, `west` REAL NOT NULL, `north` REAL NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate: %s", database.getVersion());
            // Existing favourites get a NULL token here; migration 10→11 later copies exactly the
            // rows whose token is still NULL.
            database.execSQL("ALTER TABLE fav_places ADD COLUMN token TEXT");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            database.execSQL("ALTER TABLE offline_graph ADD COLUMN name TEXT");
            // SQLite needs a non-null default to add a NOT NULL column, so existing graph rows get
            // version 0 and expire 0.
            database.execSQL("ALTER TABLE offline_graph ADD COLUMN version INTEGER NOT NULL default 0");
            database.execSQL("ALTER TABLE offline_graph ADD COLUMN expire INTEGER NOT NULL default 0");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            // One table holds several kinds of history entry, with each kind's fields flattened
            // into columns named by a prefix such as poi_dto_ or query_term_dto_.
            database.execSQL("CREATE TABLE IF NOT EXISTS `history_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_stamp` INTEGER NOT NULL, `poi_dto_title` TEXT, `poi_dto_poi_token` TEXT, `poi_dto_center_point` TEXT, `poi_dto_address` TEXT, `bundle_dto_display_name` TEXT, `bundle_dto_bundle_slug` TEXT, `geometry_dto_title` TEXT, `geometry_dto_doc_id` TEXT, `geometry_dto_geometry` TEXT, `geometry_dto_address` TEXT, `geometry_dto_center_point` TEXT, `query_term_dto_term` TEXT)");
            // SQLite treats NULLs as distinct in a unique index, so a row of one kind, whose other
            // kinds' key columns are NULL, never collides with rows of another kind; only equal
            // non-null keys clash.
            database.execSQL("CREATE UNIQUE INDEX `index_history_places_poi_dto_poi_token` ON `history_places` (`poi_dto_poi_token`)");
            database.execSQL("CREATE UNIQUE INDEX `index_history_places_geometry_dto_doc_id` ON `history_places` (`geometry_dto_doc_id`)");
            database.execSQL("CREATE UNIQUE INDEX `index_history_places_bundle_dto_bundle_slug` ON `history_places` (`bundle_dto_bundle_slug`)");
            database.execSQL("CREATE UNIQUE INDEX `index_history_places_query_term_dto_term` ON `history_places` (`query_term_dto_term`)");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            database.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_region_name TEXT");
            database.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_geometry TEXT");
            database.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_center_point TEXT");
            database.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_explore_id TEXT");
            // Same scheme as 5→6: the explore id is unique among rows that set it.
            database.execSQL("CREATE UNIQUE INDEX `index_history_places_explorable_dto_explore_id` ON `history_places` (`explorable_dto_explore_id`)");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            database.execSQL("ALTER TABLE `history_places` ADD COLUMN `point_dto_location` TEXT");
            database.execSQL("ALTER TABLE `history_places` ADD COLUMN `point_dto_address` TEXT");
            // IF NOT EXISTS lets this statement run without error when an index with this name is
            // already present.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_point_dto_location` ON `history_places` (`point_dto_location`)");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            // The id column is autoincrement, so inserted notifications get increasing ids without
            // the caller supplying one.
            database.execSQL("CREATE TABLE IF NOT EXISTS `notif_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `action` TEXT, `meta` TEXT, `image` TEXT)");
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) { /* nav history */
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            // Keyed by session, so a second row for the same session conflicts with the first
            // instead of adding a duplicate.
            database.execSQL("CREATE TABLE IF NOT EXISTS `navigation_history` (`session` TEXT PRIMARY KEY NOT NULL, `progress` INTEGER NOT NULL, `destination` TEXT NOT NULL, `address` TEXT, `is_reported` INTEGER NOT NULL, `eta` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `app_session` TEXT NOT NULL, `consumed` INTEGER NOT NULL)");
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            database.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_category_table` ( `category_id` TEXT PRIMARY KEY NOT NULL, `category_name` TEXT NOT NULL, `show_on_map` INTEGER, `is_editable` INTEGER NOT NULL, `icon` TEXT )");
            database.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_table` ( `location_id` TEXT PRIMARY KEY NOT NULL,  `category_id` TEXT NOT NULL, `location_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `token` TEXT, `location_type` INTEGER NOT NULL, `address` TEXT)");
            // The composite key allows one pending record per command type and object id pair.
            database.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_sync_table` ( `command_type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `sync_pending` INTEGER NOT NULL, PRIMARY KEY (`command_type`, `object_id`))");
            String catName = "\u0645\u06a9\u0627\u0646\u200c\u0647\u0627\u06cc \u067e\u0631 \u062a\u0631\u062f\u062f";
            // Fixed id that ties every favourite copied below to the category row inserted here.
            String catId = "MIGRATED_PLACES";
            ContentValues cv = new ContentValues();
            cv.put("category_name", catName);
            cv.put("is_editable", Integer.valueOf(0));
            cv.put("category_id", catId);
            cv.put("show_on_map", Integer.valueOf(1));
            // The icon is stored as the enum's value, not its name.
            cv.put("icon", SavedPlaceCategoryIconType.StarGold.getValue());
            // Inserted before the try block, so the category row exists even if copying the
            // favourites fails.
            database.insert("saved_place_category_table", SQLiteDatabase.CONFLICT_ROLLBACK, cv);
            try {
                // Selects only favourites with a NULL token, which includes every row that existed
                // before migration 3→4 added that column.
                String QUERY = "SELECT * FROM `" + "fav_places" + "` WHERE " + "token" + " IS NULL";
                Cursor cursor = database.query(QUERY);
                List<FavoriteLocation> favoritePlaces = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("title"));
                    double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                    double lng = cursor.getDouble(cursor.getColumnIndex("lng"));
                    int flag = cursor.getInt(cursor.getColumnIndex("kind"));
                    String poiId = cursor.getString(cursor.getColumnIndex("poi_id"));
                    // Each copied favourite gets a fresh random UUID as its id, so a location's id
                    // never carries over from its fav_places row; the address is set to an empty
                    // string.
                    favoritePlaces.add(new FavoriteLocation(UUID.randomUUID().toString(), catId, name, lat, lng, poiId, flag, ""));
                }
                // All rows are read into memory and the cursor closed before any insert, so
                // reading and writing never overlap.
                cursor.close();
                if (!favoritePlaces.isEmpty())
                    for (FavoriteLocation location : favoritePlaces) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("location_id", location.getId());
                        contentValues.put("category_id", location.getCategoryId());
                        contentValues.put("location_name", location.getLocationName());
                        contentValues.put("lat", location.getLat());
                        contentValues.put("lng", location.getLng());
                        contentValues.put("token", location.getToken());
                        contentValues.put("location_type", location.getLocationType());
                        contentValues.put("address", location.getAddress());
                        // The location row goes in before its sync record, and both use the same
                        // generated id.
                        database.insert("saved_place_table", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues);
                        ContentValues contentValuesSync = new ContentValues();
                        contentValuesSync.put("command_type", "ADD_LOCATION");
                        contentValuesSync.put("object_id", location.getId());
                        // Each migrated location gets one ADD_LOCATION record with sync_pending
                        // set to false.
                        contentValuesSync.put("sync_pending", Boolean.FALSE);
                        database.insert("saved_place_sync_table", SQLiteDatabase.CONFLICT_ROLLBACK, contentValuesSync);
                    }
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionReporter.getInstance().logException(e);
            }
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            String alertTable = "navigation_history";
            // title and full_address are nullable and stay NULL on existing rows; pinned and
            // online_taxi are NOT NULL and so need the default 0.
            database.execSQL("ALTER TABLE " + "`" + alertTable + "`" + "  ADD COLUMN " + "title" + " TEXT ");
            database.execSQL("ALTER TABLE " + "`" + alertTable + "`" + "  ADD COLUMN " + "full_address" + " TEXT ");
            database.execSQL("ALTER TABLE " + "`" + alertTable + "`" + "  ADD COLUMN " + "pinned" + " INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE " + "`" + alertTable + "`" + "  ADD COLUMN " + "online_taxi" + " INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            // Message rows flatten the author and the content variants into prefixed columns;
            // content_type is required, while the text and placeholder columns may be NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `commune_message` (`id` TEXT PRIMARY KEY NOT NULL, " +
                             "`conversation_id` TEXT NOT NULL, " +
                             "`created_time` INTEGER NOT NULL, " +
                             "`options` TEXT NOT NULL, " +
                             "`is_from_me` INTEGER NOT NULL, " +
                             "`author_dto_id` TEXT NOT NULL, " +
                             "`author_dto_full_name` TEXT, " +
                             "`author_dto_image_url` TEXT," +
                             "`content_type` TEXT NOT NULL," +
                             "`content_text_dto_text` TEXT," +
                             "`content_not_supported_dto_place_holder` TEXT)");
        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            // Existing categories get a NULL description and is_public 0.
            database.execSQL("ALTER TABLE `saved_place_category_table`  ADD COLUMN description TEXT");
            database.execSQL("ALTER TABLE `saved_place_category_table`  ADD COLUMN is_public INTEGER NOT NULL DEFAULT 0");

        }
    };

    /**
     * Moves the saved places, the migrated favourites with their default category among them, into
     * the tables that the saved-places DAO reads; the uploads still pending stay pending.
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Logger.log("migrate() called with: database = [" + database.getVersion() + "]");
            // pinned, hidden, sort_order and currentUser carry defaults, because the copy below
            // does not fill them; copied categories get 0, 0, 0 and 1.
            database.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `show_on_map` INTEGER, `is_editable` INTEGER NOT NULL, `icon` TEXT, `description` TEXT, `is_public` INTEGER NOT NULL, `pinned` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, `currentUser` INTEGER NOT NULL DEFAULT 1, `sort_order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `favorite_locations` (`id` TEXT NOT NULL, `categoryId` TEXT, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `token` TEXT, `location_type` INTEGER NOT NULL, `address` TEXT, `sort_order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `pending_syncs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityId` TEXT NOT NULL, `action` TEXT NOT NULL, `time` TEXT NOT NULL)");
            // INSERT OR IGNORE skips any source row whose id is already in categories instead of
            // failing the whole statement.
            database.execSQL("INSERT OR IGNORE INTO `categories` (`id`, `name`, `show_on_map`, `is_editable`, `icon`, `description`, `is_public`) SELECT `category_id`, `category_name`, `show_on_map`, `is_editable`, `icon`, `description`, `is_public` FROM `saved_place_category_table`");
            // Column names change from category_id, location_name, lat and lng to categoryId,
            // name, latitude and longitude; sort_order takes its default of 0.
            database.execSQL("INSERT OR IGNORE INTO `favorite_locations` (`id`, `categoryId`, `name`, `latitude`, `longitude`, `token`, `location_type`, `address`) SELECT `location_id`, `category_id`, `location_name`, `lat`, `lng`, `token`, `location_type`, `address` FROM `saved_place_table`");
            // A plain INSERT gives each copied record a new autoincrement id and stamps it with
            // the local time at migration; every sync row is copied, whatever its sync_pending
            // value.
            database.execSQL("INSERT INTO `pending_syncs` (`entityId`, `action`, `time`) SELECT `object_id`, `command_type`, datetime('now', 'localtime') FROM `saved_place_sync_table`");
        }
    };



}
