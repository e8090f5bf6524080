/*
 * Adapts RoomDatabaseModule's SuggestionDao method to Dagger's Factory interface. In get(), the
 * AppDatabase is resolved first and then passed to the module, so the DAO comes from whatever
 * database instance that provider yields at that moment.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.db.SuggestionDao;
import ir.obredex.data.source.db.AppDatabase;

/**
 * Supplies SuggestionDao by handing the AppDatabase to RoomDatabaseModule.provideSuggestionDao.
 */
public final class DatabaseDaoFactory implements Factory<SuggestionDao> {
    private final RoomDatabaseModule module;
    private final Provider<AppDatabase> provider;

    public DatabaseDaoFactory(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DatabaseDaoFactory create(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        return new DatabaseDaoFactory(module, provider);
    }

    public static SuggestionDao provide(RoomDatabaseModule module, AppDatabase database) {
        // A null DAO from the module raises a NullPointerException here.
        return Preconditions.checkNotNull(module.provideSuggestionDao(database));
    }

    @Override
    public SuggestionDao get() {
        return provide(module, provider.get());
    }
}
