/*
 * Provides the Room database object that creates, checks and opens the app's SQLite schema and
 * hands out one shared DAO per DAO type. createOpenHelper wires a RoomOpenHelper delegate whose
 * createAllTables, dropAllTables, onValidateSchema and create/open hooks Room calls as the file is
 * created, migrated or opened. Each DAO getter builds its implementation on first use under the
 * instance lock and caches it in a volatile field, so every caller gets the same object. Table
 * names are repeated in the DDL, the DELETE list in clearAllTables, the DROP list and the
 * invalidation tracker list, so a table added to one place has to be added to the others.
 */
package ir.obredex.data.source.db;

import app.data.db.SuggestionDao;
import app.data.db.NotificationDataDaoImpl;
import app.data.history.OfflineGraphDao;
import app.data.history.HistoryPlacesDaoImpl;
import app.data.db.NavigationHistoryDao;
import app.data.db.NavigationHistoryDaoImpl;
import app.data.db.NotificationDataSource;
import app.data.db.OfflineAreaDaoImpl;
import app.data.db.FavoriteCategoryDao;
import app.data.db.FavoriteCategoryDaoImpl;
import app.data.db.VoiceConfigDao;
import app.data.db.VoiceConfigDaoImpl;

import app.db.commune.CommuneMessageDao;
import app.db.commune.CommuneMessageDaoImpl;

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's concrete AppDatabase. It owns one lazily built DAO per type and a version-16 schema of
 * ten tables. The DDL in createAllTables, the validation in onValidateSchema and the table list in
 * createInvalidationTracker must all change together.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is written only by its own getter, inside the instance lock.
     * The volatile modifier lets a thread on the unlocked fast path see a fully constructed DAO
     * rather than a partly published one.
     */
    private volatile VoiceConfigDao voiceConfigDao;

    /**
     * Written only by getHistoryPlaceDao, which fills it with a NotificationDataDaoImpl.
     */
    private volatile SuggestionDao favoritePlaceDao;

    /**
     * Written only by getSavedPlaceDao, which fills it with a FavoriteCategoryDaoImpl.
     */
    private volatile FavoriteCategoryDao savedPlaceDao;

    /**
     * Written only by getNotifDataDao, which fills it with an OfflineAreaDaoImpl.
     */
    private volatile NotificationDataSource offlineAreaDao;

    /**
     * Written only by getNavigationHistoryDao, which fills it with a NavigationHistoryDaoImpl.
     */
    private volatile NavigationHistoryDao navigationHistoryDao;

    /**
     * Written only by getOfflineGraphDao, which fills it with a HistoryPlacesDaoImpl.
     */
    private volatile OfflineGraphDao historyPlaceDao;

    /**
     * Written only by getCommuneMessageDao, which fills it with a CommuneMessageDaoImpl.
     */
    private volatile CommuneMessageDao communeDao;

    /**
     * Returns the one shared CommuneMessageDao, creating it on the first call. Every DAO getter
     * below uses the same double-checked pattern, and each implementation is given this database
     * instance.
     */
    @Override
    public CommuneMessageDao getCommuneMessageDao() {
        // Fast path: once the field is set, callers return it without taking the lock.
        if (communeDao != null) {
            return communeDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because two threads can both see null above. The
                // first thread in creates the DAO and the second finds it already set, so at most
                // one instance is ever built.
                if(communeDao == null) {
                    communeDao = new CommuneMessageDaoImpl(this);
                }
                // Returned while still holding the lock, so the caller gets exactly the value this
                // thread wrote or found.
                return communeDao;
            }
        }
    }

    /**
     * Same lazy, locked creation as getCommuneMessageDao, caching a FavoriteCategoryDaoImpl in
     * savedPlaceDao and returning it as a FavoriteCategoryDao.
     */
    @Override
    public FavoriteCategoryDao getSavedPlaceDao() {
        if (savedPlaceDao != null) {
            return savedPlaceDao;
        } else {
            synchronized(this) {
                if(savedPlaceDao == null) {
                    savedPlaceDao = new FavoriteCategoryDaoImpl(this);
                }
                return savedPlaceDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The OfflineGraphDao returned here is a HistoryPlacesDaoImpl
     * stored in historyPlaceDao.
     */
    @Override
    public OfflineGraphDao getOfflineGraphDao() {
        if (historyPlaceDao != null) {
            return historyPlaceDao;
        } else {
            synchronized(this) {
                if(historyPlaceDao == null) {
                    historyPlaceDao = new HistoryPlacesDaoImpl(this);
                }
                return historyPlaceDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The NotificationDataSource returned here is an
     * OfflineAreaDaoImpl stored in offlineAreaDao.
     */
    @Override
    public NotificationDataSource getNotifDataDao() {
        if (offlineAreaDao != null) {
            return offlineAreaDao;
        } else {
            synchronized(this) {
                if(offlineAreaDao == null) {
                    offlineAreaDao = new OfflineAreaDaoImpl(this);
                }
                return offlineAreaDao;
            }
        }
    }

    /**
     * Same double-checked pattern, caching a VoiceConfigDaoImpl in voiceConfigDao.
     */
    @Override
    public VoiceConfigDao getVoiceConfigDao() {
        if (voiceConfigDao != null) {
            return voiceConfigDao;
        } else {
            synchronized(this) {
                if(voiceConfigDao == null) {
                    voiceConfigDao = new VoiceConfigDaoImpl(this);
                }
                return voiceConfigDao;
            }
        }
    }

    /**
     * Same double-checked pattern, caching a NavigationHistoryDaoImpl in navigationHistoryDao.
     */
    @Override
    public NavigationHistoryDao getNavigationHistoryDao() {
        if (navigationHistoryDao != null) {
            return navigationHistoryDao;
        } else {
            synchronized(this) {
                if(navigationHistoryDao == null) {
                    navigationHistoryDao = new NavigationHistoryDaoImpl(this);
                }
                return navigationHistoryDao;
            }
        }
    }

    /**
     * Same double-checked pattern. The SuggestionDao returned here is a NotificationDataDaoImpl
     * stored in favoritePlaceDao, and getRequiredTypeConverters pairs the same two types.
     */
    @Override
    public SuggestionDao getHistoryPlaceDao() {
        if (favoritePlaceDao != null) {
            return favoritePlaceDao;
        } else {
            synchronized(this) {
                if(favoritePlaceDao == null) {
                    favoritePlaceDao = new NotificationDataDaoImpl(this);
                }
                return favoritePlaceDao;
            }
        }
    }

    /**
     * Empties every table in one transaction, then checkpoints and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Room's guard throws if this runs on the main thread, unless main-thread queries were
        // allowed on the builder. The deletes, checkpoint and VACUUM below can block for a long
        // time.
        super.assertNotMainThread();
        // The raw execSQL calls below run on this connection, which is the one Room's transaction
        // is opened on, so they are part of that transaction.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is opened through RoomDatabase, not the raw connection, so Room's
            // invalidation tracker learns of the change when it ends. If any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every delete back.
            super.beginTransaction();
            // No foreign keys are declared, so the delete order does not matter. DELETE empties a
            // table but keeps it, and does not reset the AUTOINCREMENT counters that SQLite keeps
            // in sqlite_sequence.
            _db.execSQL("DELETE FROM `fav_places`");
            _db.execSQL("DELETE FROM `voice_config`");
            _db.execSQL("DELETE FROM `offline_graph`");
            _db.execSQL("DELETE FROM `history_places`");
            _db.execSQL("DELETE FROM `notif_data`");
            _db.execSQL("DELETE FROM `navigation_history`");
            _db.execSQL("DELETE FROM `saved_place_category_table`");
            _db.execSQL("DELETE FROM `saved_place_table`");
            _db.execSQL("DELETE FROM `saved_place_sync_table`");
            _db.execSQL("DELETE FROM `categories`");
            _db.execSQL("DELETE FROM `favorite_locations`");
            _db.execSQL("DELETE FROM `pending_syncs`");
            _db.execSQL("DELETE FROM `commune_message`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even after a failed DELETE, so the checkpoint and VACUUM below also run
            // after a rollback.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is only compacted when no
            // outer transaction is open. When called from inside runInTransaction, the deletes
            // commit with that outer transaction and the file keeps its size.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists the tables that observers may watch. The two empty maps mean no FTS shadow tables and
     * no views. Room rejects an observer that names a table not in this list, so each table
     * created in createAllTables belongs here.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_places","voice_config","offline_graph","history_places","notif_data","navigation_history","saved_place_category_table","saved_place_table","saved_place_sync_table","commune_message","categories","favorite_locations","pending_syncs");
    }

    /**
     * Builds the open helper Room uses for its connections. On each open, the RoomOpenHelper
     * callback compares the hash stored in room_master_table with the identity hash passed after
     * the delegate. From that it decides whether to create the schema, run migrations, or fail.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 16 is the schema version. Raising it without a matching migration or destructive
        // fallback makes an existing database fail to open. For example, a device at version 15
        // must run the 15→16 migration before validation.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
            // Called when the file has no tables yet, and again after dropAllTables during a
            // destructive migration. IF NOT EXISTS keeps a repeated call from failing on tables
            // that already exist.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the
                // highest row is deleted; an insert with a null id gets the next one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fav_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `kind` INTEGER NOT NULL, `poi_id` TEXT, `token` TEXT)");
                // voiceId has no AUTOINCREMENT, so the caller must supply it. A second insert with
                // an existing voiceId conflicts with the primary key unless the DAO's insert uses
                // a replace or ignore strategy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_config` (`voiceId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `language` TEXT, `link` TEXT, `length` INTEGER, `type` INTEGER, `gender` INTEGER, `name` TEXT, PRIMARY KEY(`voiceId`))");
                // The id here is supplied by the caller. path, version, expire and the four REAL
                // bounds are required, and only name may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_graph` (`id` INTEGER NOT NULL, `name` TEXT, `version` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `path` TEXT NOT NULL, `east` REAL NOT NULL, `south` REAL NOT NULL, `west` REAL NOT NULL, `north` REAL NOT NULL, PRIMARY KEY(`id`))");
                // Only time_stamp and id are required; every other column may be null. The column
                // list must match the nineteen-plus-one entries checked in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_places` (`time_stamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poi_dto_title` TEXT, `poi_dto_poi_token` TEXT, `poi_dto_center_point` TEXT, `poi_dto_address` TEXT, `bundle_dto_display_name` TEXT, `bundle_dto_bundle_slug` TEXT, `geometry_dto_title` TEXT, `geometry_dto_doc_id` TEXT, `geometry_dto_geometry` TEXT, `geometry_dto_address` TEXT, `geometry_dto_center_point` TEXT, `query_term_dto_term` TEXT, `explorable_dto_explore_id` TEXT, `explorable_dto_region_name` TEXT, `explorable_dto_geometry` TEXT, `explorable_dto_center_point` TEXT, `point_dto_location` TEXT, `point_dto_address` TEXT)");
                // SQLite treats NULLs as distinct in a unique index, so any number of rows may
                // leave poi_dto_poi_token null, while two rows with the same non-null token
                // conflict. The next five indexes apply the same rule to their own columns.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_poi_dto_poi_token` ON `history_places` (`poi_dto_poi_token`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_geometry_dto_doc_id` ON `history_places` (`geometry_dto_doc_id`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_bundle_dto_bundle_slug` ON `history_places` (`bundle_dto_bundle_slug`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_query_term_dto_term` ON `history_places` (`query_term_dto_term`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_explorable_dto_explore_id` ON `history_places` (`explorable_dto_explore_id`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_point_dto_location` ON `history_places` (`point_dto_location`)");
                // id lacks NOT NULL here, and the validation below expects notNull false for it.
                // Adding NOT NULL only in this DDL would make validation fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notif_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `action` TEXT, `meta` TEXT, `image` TEXT)");
                // session is the primary key. SQLite only lets ALTER TABLE add a NOT NULL column
                // that has a non-null default, and the DEFAULT 0 on pinned, pinned_at and
                // online_taxi meets that rule.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `navigation_history` (`session` TEXT NOT NULL, `progress` INTEGER NOT NULL, `destination` TEXT NOT NULL, `address` TEXT, `is_reported` INTEGER NOT NULL, `eta` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `app_session` TEXT NOT NULL, `consumed` INTEGER NOT NULL, `title` TEXT, `full_address` TEXT, `pinned` INTEGER NOT NULL DEFAULT 0, `pinned_at` INTEGER NOT NULL DEFAULT 0, `online_taxi` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`session`))");
                // With this unique index, each destination value appears in at most one row, in
                // addition to session being unique as the key.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_navigation_history_destination` ON `navigation_history` (`destination`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_category_table` (`category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `show_on_map` INTEGER, `is_editable` INTEGER NOT NULL, `icon` TEXT, `description` TEXT, `is_public` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_table` (`location_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `location_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `token` TEXT, `location_type` INTEGER NOT NULL, `address` TEXT, PRIMARY KEY(`location_id`))");
                // The composite key allows one row per (command_type, object_id) pair, so the same
                // object_id can appear once for each command_type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_sync_table` (`command_type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `sync_pending` INTEGER NOT NULL, PRIMARY KEY(`command_type`, `object_id`))");
                // The saved-places DAO's tables: categories and places of the signed-in user, and
                // the local changes that the server has not seen yet.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `show_on_map` INTEGER, `is_editable` INTEGER NOT NULL, `icon` TEXT, `description` TEXT, `is_public` INTEGER NOT NULL, `pinned` INTEGER NOT NULL DEFAULT 0, `hidden` INTEGER NOT NULL DEFAULT 0, `currentUser` INTEGER NOT NULL DEFAULT 1, `sort_order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // categoryId is nullable, so a location row may have no category; sort_order falls
                // back to 0 when an insert omits it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_locations` (`id` TEXT NOT NULL, `categoryId` TEXT, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `token` TEXT, `location_type` INTEGER NOT NULL, `address` TEXT, `sort_order` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // time is stored as TEXT, so ORDER BY on it compares strings, not numbers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_syncs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityId` TEXT NOT NULL, `action` TEXT NOT NULL, `time` TEXT NOT NULL)");
                // The message id is caller-supplied TEXT. Nullable columns are limited to the
                // author's name and image and the two content fields.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `commune_message` (`id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `options` TEXT NOT NULL, `content_type` TEXT NOT NULL, `is_from_me` INTEGER NOT NULL, `author_dto_id` TEXT NOT NULL, `author_dto_full_name` TEXT, `author_dto_image_url` TEXT, `content_text_dto_text` TEXT, `content_not_supported_dto_place_holder` TEXT, PRIMARY KEY(`id`))");
                // room_master_table holds a single row whose identity_hash Room compares with the
                // expected hash on every open. A mismatch without a migration path makes Room
                // throw rather than use a schema it does not know.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The literal must equal the identity hash argument passed to RoomOpenHelper after
                // the delegate. INSERT OR REPLACE with the fixed id 42 keeps the table at one row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ecf2c1e11030180e52d1be32b0c2450c')");
            }

            // Used for a destructive migration: every table is dropped, then each registered
            // callback is told through onDestructiveMigration. Room then rebuilds the schema with
            // createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `fav_places`");
                _db.execSQL("DROP TABLE IF EXISTS `voice_config`");
                _db.execSQL("DROP TABLE IF EXISTS `offline_graph`");
                _db.execSQL("DROP TABLE IF EXISTS `history_places`");
                _db.execSQL("DROP TABLE IF EXISTS `notif_data`");
                _db.execSQL("DROP TABLE IF EXISTS `navigation_history`");
                _db.execSQL("DROP TABLE IF EXISTS `saved_place_category_table`");
                _db.execSQL("DROP TABLE IF EXISTS `saved_place_table`");
                _db.execSQL("DROP TABLE IF EXISTS `saved_place_sync_table`");
                _db.execSQL("DROP TABLE IF EXISTS `categories`");
                _db.execSQL("DROP TABLE IF EXISTS `favorite_locations`");
                _db.execSQL("DROP TABLE IF EXISTS `pending_syncs`");
                _db.execSQL("DROP TABLE IF EXISTS `commune_message`");
                // mCallbacks may be null when no RoomDatabase.Callback was registered; onCreate
                // and onOpen use the same guard.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a fresh file, so registered callbacks see a complete
            // but empty schema and can seed rows.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time a connection is opened, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection in RoomDatabase before the tracker and callbacks run, so
                // work they route through this database uses it.
                mDatabase = _db;
                // Prepares the invalidation tracker's bookkeeping on this connection before any
                // callback can issue queries.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Drops any FTS content-sync triggers Room created before migrations alter tables.
            // This schema declares no FTS tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: with no FTS tables or views declared, nothing needs rebuilding after a
            // migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Room calls this to confirm the tables match what the DAOs expect, for example after
            // migrations run. For each table it builds an expected TableInfo, reads the live one
            // with TableInfo.read, and returns at the first mismatch with both descriptions. Room
            // turns a false result into an IllegalStateException, so the database is not handed
            // out in that state.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, notNull, position in the primary key (0
                // when not a key column) and default text. For example, id is INTEGER, not null,
                // key position 1, no default, matching `id INTEGER PRIMARY KEY AUTOINCREMENT NOT
                // NULL`.
                final HashMap<String, TableInfo.Column> _columnsFavPlaces = new HashMap<String, TableInfo.Column>(7);
                _columnsFavPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavPlaces.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavPlaces.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavPlaces.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavPlaces.put("kind", new TableInfo.Column("kind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavPlaces.put("poi_id", new TableInfo.Column("poi_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavPlaces.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty expected sets mean the table has no foreign keys and no indexes. An index
                // added to fav_places without updating this block would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavPlaces = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavPlaces = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavPlaces = new TableInfo("fav_places", _columnsFavPlaces, _foreignKeysFavPlaces, _indicesFavPlaces);
                // Reads the table's columns, foreign keys and indexes from the file. A missing
                // table yields a TableInfo with no columns, which does not equal the expected one.
                final TableInfo _existingFavPlaces = TableInfo.read(_db, "fav_places");
                // Returning here leaves later tables unchecked in this pass. The message names the
                // table and model class with Expected and Found text, and that text is what
                // appears in the resulting exception.
                if (! _infoFavPlaces.equals(_existingFavPlaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "fav_places(ir.obredex.data.model.FavoritePlace).\n"
                            + " Expected:\n" + _infoFavPlaces + "\n"
                            + " Found:\n" + _existingFavPlaces);
                }
                final HashMap<String, TableInfo.Column> _columnsVoiceConfig = new HashMap<String, TableInfo.Column>(8);
                // voiceId is the only key column, so its key position is 1.
                _columnsVoiceConfig.put("voiceId", new TableInfo.Column("voiceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoiceConfig.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoiceConfig.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoiceConfig.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // length, type and gender are nullable INTEGERs, matching the DDL where they have
                // no NOT NULL.
                _columnsVoiceConfig.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoiceConfig.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoiceConfig.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVoiceConfig.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVoiceConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVoiceConfig = new TableInfo("voice_config", _columnsVoiceConfig, _foreignKeysVoiceConfig, _indicesVoiceConfig);
                final TableInfo _existingVoiceConfig = TableInfo.read(_db, "voice_config");
                if (! _infoVoiceConfig.equals(_existingVoiceConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "voice_config(ir.obredex.data.model.VoiceConfig).\n"
                            + " Expected:\n" + _infoVoiceConfig + "\n"
                            + " Found:\n" + _existingVoiceConfig);
                }
                final HashMap<String, TableInfo.Column> _columnsOfflineGraph = new HashMap<String, TableInfo.Column>(9);
                _columnsOfflineGraph.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineGraph.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineGraph.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineGraph.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // path is not null here because the DDL declares `path TEXT NOT NULL`; name is the
                // only nullable column of this table.
                _columnsOfflineGraph.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineGraph.put("east", new TableInfo.Column("east", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineGraph.put("south", new TableInfo.Column("south", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineGraph.put("west", new TableInfo.Column("west", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOfflineGraph.put("north", new TableInfo.Column("north", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineGraph = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineGraph = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineGraph = new TableInfo("offline_graph", _columnsOfflineGraph, _foreignKeysOfflineGraph, _indicesOfflineGraph);
                final TableInfo _existingOfflineGraph = TableInfo.read(_db, "offline_graph");
                if (! _infoOfflineGraph.equals(_existingOfflineGraph)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_graph(ir.obredex.data.model.OfflineArea).\n"
                            + " Expected:\n" + _infoOfflineGraph + "\n"
                            + " Found:\n" + _existingOfflineGraph);
                }
                final HashMap<String, TableInfo.Column> _columnsHistoryPlaces = new HashMap<String, TableInfo.Column>(20);
                _columnsHistoryPlaces.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // id has key position 1 even though it is the second column in the DDL, because
                // the position counts key columns, not column order.
                _columnsHistoryPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("poi_dto_title", new TableInfo.Column("poi_dto_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("poi_dto_poi_token", new TableInfo.Column("poi_dto_poi_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("poi_dto_center_point", new TableInfo.Column("poi_dto_center_point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("poi_dto_address", new TableInfo.Column("poi_dto_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("bundle_dto_display_name", new TableInfo.Column("bundle_dto_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("bundle_dto_bundle_slug", new TableInfo.Column("bundle_dto_bundle_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("geometry_dto_title", new TableInfo.Column("geometry_dto_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("geometry_dto_doc_id", new TableInfo.Column("geometry_dto_doc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("geometry_dto_geometry", new TableInfo.Column("geometry_dto_geometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("geometry_dto_address", new TableInfo.Column("geometry_dto_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("geometry_dto_center_point", new TableInfo.Column("geometry_dto_center_point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("query_term_dto_term", new TableInfo.Column("query_term_dto_term", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("explorable_dto_explore_id", new TableInfo.Column("explorable_dto_explore_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("explorable_dto_region_name", new TableInfo.Column("explorable_dto_region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("explorable_dto_geometry", new TableInfo.Column("explorable_dto_geometry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("explorable_dto_center_point", new TableInfo.Column("explorable_dto_center_point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("point_dto_location", new TableInfo.Column("point_dto_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistoryPlaces.put("point_dto_address", new TableInfo.Column("point_dto_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryPlaces = new HashSet<TableInfo.ForeignKey>(0);
                // All six indexes are unique, single-column and ascending. Their names are part of
                // the comparison, so they must match the CREATE UNIQUE INDEX names exactly.
                final HashSet<TableInfo.Index> _indicesHistoryPlaces = new HashSet<TableInfo.Index>(6);
                _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_poi_dto_poi_token", true, Arrays.asList("poi_dto_poi_token"), Arrays.asList("ASC")));
                _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_geometry_dto_doc_id", true, Arrays.asList("geometry_dto_doc_id"), Arrays.asList("ASC")));
                _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_bundle_dto_bundle_slug", true, Arrays.asList("bundle_dto_bundle_slug"), Arrays.asList("ASC")));
                _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_query_term_dto_term", true, Arrays.asList("query_term_dto_term"), Arrays.asList("ASC")));
                _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_explorable_dto_explore_id", true, Arrays.asList("explorable_dto_explore_id"), Arrays.asList("ASC")));
                _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_point_dto_location", true, Arrays.asList("point_dto_location"), Arrays.asList("ASC")));
                final TableInfo _infoHistoryPlaces = new TableInfo("history_places", _columnsHistoryPlaces, _foreignKeysHistoryPlaces, _indicesHistoryPlaces);
                final TableInfo _existingHistoryPlaces = TableInfo.read(_db, "history_places");
                if (! _infoHistoryPlaces.equals(_existingHistoryPlaces)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_places(ir.obredex.data.model.history.HistoryPlaceDto).\n"
                            + " Expected:\n" + _infoHistoryPlaces + "\n"
                            + " Found:\n" + _existingHistoryPlaces);
                }
                final HashMap<String, TableInfo.Column> _columnsNotifData = new HashMap<String, TableInfo.Column>(6);
                // notNull is false because the DDL omits NOT NULL. SQLite still never stores NULL
                // in an INTEGER PRIMARY KEY column, since a null insert gets a new rowid.
                _columnsNotifData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifData.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifData.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifData.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifData.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotifData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotifData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotifData = new TableInfo("notif_data", _columnsNotifData, _foreignKeysNotifData, _indicesNotifData);
                final TableInfo _existingNotifData = TableInfo.read(_db, "notif_data");
                if (! _infoNotifData.equals(_existingNotifData)) {
                    return new RoomOpenHelper.ValidationResult(false, "notif_data(ir.obredex.data.model.NotificationData).\n"
                            + " Expected:\n" + _infoNotifData + "\n"
                            + " Found:\n" + _existingNotifData);
                }
                final HashMap<String, TableInfo.Column> _columnsNavigationHistory = new HashMap<String, TableInfo.Column>(14);
                _columnsNavigationHistory.put("session", new TableInfo.Column("session", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("eta", new TableInfo.Column("eta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("app_session", new TableInfo.Column("app_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("full_address", new TableInfo.Column("full_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Defaults are compared as the literal text "0", matching DEFAULT 0 in the DDL; a
                // different literal there would not match this expectation.
                _columnsNavigationHistory.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("pinned_at", new TableInfo.Column("pinned_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsNavigationHistory.put("online_taxi", new TableInfo.Column("online_taxi", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNavigationHistory = new HashSet<TableInfo.Index>(1);
                // Mirrors index_navigation_history_destination: unique, on destination only,
                // ascending.
                _indicesNavigationHistory.add(new TableInfo.Index("index_navigation_history_destination", true, Arrays.asList("destination"), Arrays.asList("ASC")));
                final TableInfo _infoNavigationHistory = new TableInfo("navigation_history", _columnsNavigationHistory, _foreignKeysNavigationHistory, _indicesNavigationHistory);
                final TableInfo _existingNavigationHistory = TableInfo.read(_db, "navigation_history");
                if (! _infoNavigationHistory.equals(_existingNavigationHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "navigation_history(ir.obredex.data.model.NavigationHistoryData).\n"
                            + " Expected:\n" + _infoNavigationHistory + "\n"
                            + " Found:\n" + _existingNavigationHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsSavedPlaceCategoryTable = new HashMap<String, TableInfo.Column>(7);
                // category_id is the single key column. show_on_map is the only nullable INTEGER,
                // matching `show_on_map INTEGER` with no NOT NULL.
                _columnsSavedPlaceCategoryTable.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceCategoryTable.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceCategoryTable.put("show_on_map", new TableInfo.Column("show_on_map", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceCategoryTable.put("is_editable", new TableInfo.Column("is_editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceCategoryTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceCategoryTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceCategoryTable.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlaceCategoryTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedPlaceCategoryTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSavedPlaceCategoryTable = new TableInfo("saved_place_category_table", _columnsSavedPlaceCategoryTable, _foreignKeysSavedPlaceCategoryTable, _indicesSavedPlaceCategoryTable);
                final TableInfo _existingSavedPlaceCategoryTable = TableInfo.read(_db, "saved_place_category_table");
                if (! _infoSavedPlaceCategoryTable.equals(_existingSavedPlaceCategoryTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_place_category_table(ir.obredex.data.model.savedplaces.dbmodel.SavedPlaceCategoryModel).\n"
                            + " Expected:\n" + _infoSavedPlaceCategoryTable + "\n"
                            + " Found:\n" + _existingSavedPlaceCategoryTable);
                }
                final HashMap<String, TableInfo.Column> _columnsSavedPlaceTable = new HashMap<String, TableInfo.Column>(8);
                // location_id is the key. category_id, location_name, lat, lng and location_type
                // are required, and token and address may be null.
                _columnsSavedPlaceTable.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceTable.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceTable.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceTable.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceTable.put("location_type", new TableInfo.Column("location_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlaceTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedPlaceTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSavedPlaceTable = new TableInfo("saved_place_table", _columnsSavedPlaceTable, _foreignKeysSavedPlaceTable, _indicesSavedPlaceTable);
                final TableInfo _existingSavedPlaceTable = TableInfo.read(_db, "saved_place_table");
                if (! _infoSavedPlaceTable.equals(_existingSavedPlaceTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_place_table(ir.obredex.data.model.savedplaces.dbmodel.SavedPlaceModel).\n"
                            + " Expected:\n" + _infoSavedPlaceTable + "\n"
                            + " Found:\n" + _existingSavedPlaceTable);
                }
                final HashMap<String, TableInfo.Column> _columnsSavedPlaceSyncTable = new HashMap<String, TableInfo.Column>(3);
                // Key positions 1 and 2 encode PRIMARY KEY(`command_type`, `object_id`) in that
                // order. Reordering the key in the DDL would swap these two numbers.
                _columnsSavedPlaceSyncTable.put("command_type", new TableInfo.Column("command_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceSyncTable.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedPlaceSyncTable.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlaceSyncTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSavedPlaceSyncTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSavedPlaceSyncTable = new TableInfo("saved_place_sync_table", _columnsSavedPlaceSyncTable, _foreignKeysSavedPlaceSyncTable, _indicesSavedPlaceSyncTable);
                final TableInfo _existingSavedPlaceSyncTable = TableInfo.read(_db, "saved_place_sync_table");
                if (! _infoSavedPlaceSyncTable.equals(_existingSavedPlaceSyncTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_place_sync_table(ir.obredex.data.model.savedplaces.dbmodel.SavedPlaceSyncModel).\n"
                            + " Expected:\n" + _infoSavedPlaceSyncTable + "\n"
                            + " Found:\n" + _existingSavedPlaceSyncTable);
                }
                final HashMap<String, TableInfo.Column> _columnsCommuneMessage = new HashMap<String, TableInfo.Column>(11);
                // id is the TEXT key. The required author_dto_id and the nullable author and
                // content columns follow the DDL for commune_message column by column.
                _columnsCommuneMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("is_from_me", new TableInfo.Column("is_from_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("author_dto_id", new TableInfo.Column("author_dto_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("author_dto_full_name", new TableInfo.Column("author_dto_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("author_dto_image_url", new TableInfo.Column("author_dto_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("content_text_dto_text", new TableInfo.Column("content_text_dto_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommuneMessage.put("content_not_supported_dto_place_holder", new TableInfo.Column("content_not_supported_dto_place_holder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommuneMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommuneMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommuneMessage = new TableInfo("commune_message", _columnsCommuneMessage, _foreignKeysCommuneMessage, _indicesCommuneMessage);
                final TableInfo _existingCommuneMessage = TableInfo.read(_db, "commune_message");
                if (! _infoCommuneMessage.equals(_existingCommuneMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "commune_message(ir.obredex.data.model.commune.CommuneMessageDto).\n"
                            + " Expected:\n" + _infoCommuneMessage + "\n"
                            + " Found:\n" + _existingCommuneMessage);
                }
                // Reached only when every table checked above matched its expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ecf2c1e11030180e52d1be32b0c2450c", "0f574d3d279184faa6cce150f126a7f4");
        // Only the file name and the open callback come from this method. A null config.name makes
        // SupportSQLiteOpenHelper open an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder's configuration, so which SQLite implementation backs
        // the helper is decided outside this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No auto-migrations are declared, so version steps rely on migrations given to the builder or
     * on the builder's fallback settings.
     */
    @Override
    public List<Migration> getAutoMigrations(
          Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * Empty because no auto-migration needs a spec class.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Maps each DAO interface to the converter classes its implementation requires. Room checks
     * these against the converters supplied when the database is built.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The SuggestionDao entry takes its list from NotificationDataDaoImpl.getDependencies, the
        // class getHistoryPlaceDao instantiates. If that getter switches implementation, this line
        // must follow it.
        _typeConvertersMap.put(SuggestionDao.class, NotificationDataDaoImpl.getDependencies());
        _typeConvertersMap.put(VoiceConfigDao.class, VoiceConfigDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteCategoryDao.class, FavoriteCategoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NotificationDataSource.class, OfflineAreaDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NavigationHistoryDao.class, NavigationHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(OfflineGraphDao.class, HistoryPlacesDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CommuneMessageDao.class, CommuneMessageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
