/*
 * Adapts RoomDatabaseModule's FavoriteCategoryDao method to Dagger's Factory interface; get()
 * resolves the AppDatabase from its provider and passes it to the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.db.FavoriteCategoryDao;
import ir.obredex.data.source.db.AppDatabase;

/**
 * Supplies FavoriteCategoryDao through RoomDatabaseModule.provideFavoriteCategoryDao, using the shared
 * AppDatabase.
 */
public final class ProvideFavoriteCategoryDaoFactory implements Factory<FavoriteCategoryDao> {
    private final RoomDatabaseModule module;
    private final Provider<AppDatabase> provider;

    public ProvideFavoriteCategoryDaoFactory(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideFavoriteCategoryDaoFactory create(RoomDatabaseModule module, Provider<AppDatabase> provider) {
        return new ProvideFavoriteCategoryDaoFactory(module, provider);
    }

    public static FavoriteCategoryDao provide(RoomDatabaseModule module, AppDatabase database) {
        // A null DAO from the module is rejected with a NullPointerException rather than injected.
        return Preconditions.checkNotNull(module.provideFavoriteCategoryDao(database));
    }

    @Override
    public FavoriteCategoryDao get() {
        // No DAO is cached here, so each call goes back to the database provider and the module.
        return provide(module, provider.get());
    }
}
