/*
 * Wraps RoomDatabaseModule so a NavigationHistoryDao can be requested lazily: nothing is read from
 * the database provider until get() runs, and each get() repeats the lookup rather than caching
 * the DAO.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.data.db.NavigationHistoryDao;
import ir.obredex.data.source.db.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies NavigationHistoryDao by calling RoomDatabaseModule.provideNavigationHistoryDao on the AppDatabase
 * from its provider.
 */
public final class ProvideFavoritePlaceRepositoryFactory implements Factory<NavigationHistoryDao> {
  private final RoomDatabaseModule module;

  /**
   * Queried once per get(); the factory stores the provider, not a database.
   */
  private final Provider<AppDatabase> databaseProvider;

  public ProvideFavoritePlaceRepositoryFactory(RoomDatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NavigationHistoryDao get() {
    return provideFavoritePlaceRepository(module, databaseProvider.get());
  }

  public static ProvideFavoritePlaceRepositoryFactory create(RoomDatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ProvideFavoritePlaceRepositoryFactory(module, databaseProvider);
  }

  public static NavigationHistoryDao provideFavoritePlaceRepository(RoomDatabaseModule module,
      AppDatabase appDatabase) {
    // Passes the module's result through checkNotNullFromProvides, which throws a
    // NullPointerException if provideNavigationHistoryDao returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNavigationHistoryDao(appDatabase));
  }
}
