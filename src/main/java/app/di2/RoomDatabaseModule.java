/*
 * Tells the injector how to open the app's Room database and how to reach each DAO inside it.
 * provideAppDatabase builds the AppDatabase from a Context, and each DAO method takes that
 * AppDatabase and returns one of its getters. The DAOs therefore depend on the database binding
 * and on nothing else in this module.
 */
package app.di2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.data.db.FavoriteCategoryDao;
import app.data.db.NavigationHistoryDao;
import app.data.db.NavigationHistoryMigrations;
import app.data.db.NotificationDataSource;
import app.data.db.SuggestionDao;
import app.data.db.VoiceConfigDao;
import app.data.history.OfflineGraphDao;
import app.db.commune.CommuneMessageDao;
import logging.Logger;
import app.model.VoiceConfig;
import dagger.Module;
import dagger.Provides;
import ir.obredex.data.source.db.AppDatabase;

@Module
public class RoomDatabaseModule {
    /**
     * Each DAO provider takes the injected AppDatabase, so a DAO is only as shared as the database
     * it came from.
     */
    @Provides
    @NonNull
    SuggestionDao provideSuggestionDao(AppDatabase appDatabase) {
        // SuggestionDao is served by the getHistoryPlaceDao getter of the database.
        return appDatabase.getHistoryPlaceDao();
    }

    @Provides
    @NonNull
    FavoriteCategoryDao provideFavoriteCategoryDao(AppDatabase appDatabase) {
        // FavoriteCategoryDao comes from getSavedPlaceDao.
        return appDatabase.getSavedPlaceDao();
    }
    @Provides
    @NonNull
    VoiceConfigDao provideVoiceConfigDao(AppDatabase appDatabase) {
        return appDatabase.getVoiceConfigDao();
    }

    @Provides
    @NonNull
    CommuneMessageDao provideCommuneMessageDao(AppDatabase appDatabase) {
        return appDatabase.getCommuneMessageDao();
    }

    @Provides
    @NonNull
    NotificationDataSource provideNotificationDataSource(AppDatabase appDatabase) {
        // NotificationDataSource comes from getNotifDataDao.
        return appDatabase.getNotifDataDao();
    }

    @Provides
    @NonNull
    NavigationHistoryDao provideNavigationHistoryDao(AppDatabase appDatabase) {
        return appDatabase.getNavigationHistoryDao();
    }
    @Provides
    @NonNull
    OfflineGraphDao provideOfflineGraphDao(AppDatabase appDatabase) {
        return appDatabase.getOfflineGraphDao();
    }

    @Provides
    AppDatabase provideAppDatabase(@NonNull final Context applicationContext) {
        // The application context stops the long-lived database from holding an Activity.
        // Migrations cover versions 1 to 16 with no gap. A new schema version needs its migration
        // added here, or Room falls back to dropping and recreating all tables.
        return Room.databaseBuilder(applicationContext.getApplicationContext(), AppDatabase.class, "fav-places-db")
            .fallbackToDestructiveMigration()
            .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5)
            .addMigrations(AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9)
            .addMigrations(AppDatabase.MIGRATION_9_10, AppDatabase.MIGRATION_10_11)
            .addMigrations(AppDatabase.MIGRATION_11_12)
            .addMigrations(AppDatabase.MIGRATION_12_13)
            .addMigrations(AppDatabase.MIGRATION_13_14)
            .addMigrations(NavigationHistoryMigrations.MIGRATION_14_15)
            .addMigrations(AppDatabase.MIGRATION_15_16)
            .addCallback(new RoomDatabase.Callback() {
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    // Room calls onCreate only when it creates the database for the first time, so
                    // installs that reach the current version through the migrations do not run
                    // the statement below.
                    Logger.log("onCreate: ");
                    // Runs VoiceConfig.INSERT_STATEMENT against the new schema; Room has already
                    // created the tables by the time this callback runs.
                    db.execSQL(VoiceConfig.INSERT_STATEMENT);
                    super.onCreate(db);
                }
            })
            .build();
    }
}
