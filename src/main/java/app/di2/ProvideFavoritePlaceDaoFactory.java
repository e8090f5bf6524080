/*
 * Lets the injector obtain the DAO either through an instance (get) or through the static
 * provideCommuneMessageDao when it already holds an AppDatabase; both paths end in the same module
 * call.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.db.commune.CommuneMessageDao;
import ir.obredex.data.source.db.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies CommuneMessageDao by calling RoomDatabaseModule.provideCommuneMessageDao on the
 * AppDatabase from its provider.
 */
public final class ProvideFavoritePlaceDaoFactory implements Factory<CommuneMessageDao> {
  private final RoomDatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideFavoritePlaceDaoFactory(RoomDatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CommuneMessageDao get() {
    // The database is fetched from databaseProvider on each call, so whether the DAO comes from a
    // shared database depends on how that provider is scoped.
    return provideCommuneMessageDao(module, databaseProvider.get());
  }

  public static ProvideFavoritePlaceDaoFactory create(RoomDatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ProvideFavoritePlaceDaoFactory(module, databaseProvider);
  }

  public static CommuneMessageDao provideCommuneMessageDao(RoomDatabaseModule module,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideCommuneMessageDao(appDatabase));
  }
}
