/*
 * Two routes reach the same DAO: get() fetches an AppDatabase from databaseProvider before calling
 * the module, while the static provideOfflineGraphDao accepts a database the caller already has.
 * Neither stores the DAO.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.data.history.OfflineGraphDao;
import ir.obredex.data.source.db.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies OfflineGraphDao by calling RoomDatabaseModule.provideOfflineGraphDao on the AppDatabase
 * from its provider.
 */
public final class ProvideOfflineGraphDaoFactory implements Factory<OfflineGraphDao> {
  private final RoomDatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ProvideOfflineGraphDaoFactory(RoomDatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OfflineGraphDao get() {
    return provideOfflineGraphDao(module, databaseProvider.get());
  }

  public static ProvideOfflineGraphDaoFactory create(RoomDatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ProvideOfflineGraphDaoFactory(module, databaseProvider);
  }

  public static OfflineGraphDao provideOfflineGraphDao(RoomDatabaseModule module,
      AppDatabase appDatabase) {
    // provideOfflineGraphDao is annotated @NonNull in the module, and this check enforces it at
    // run time by throwing a NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(module.provideOfflineGraphDao(appDatabase));
  }
}
