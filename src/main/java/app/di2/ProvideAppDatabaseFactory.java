/*
 * Builds an AppDatabase on request: get() fetches a Context from its provider and passes it, with
 * the held RoomDatabaseModule, to the static provideAppDatabase, so the module alone decides how
 * the database is built.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import ir.obredex.data.source.db.AppDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final RoomDatabaseModule module;

  private final Provider<Context> contextProvider;

  public ProvideAppDatabaseFactory(RoomDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static ProvideAppDatabaseFactory create(RoomDatabaseModule module,
      Provider<Context> contextProvider) {
    return new ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(RoomDatabaseModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null database.
    return Preconditions.checkNotNullFromProvides(module.provideAppDatabase(context));
  }
}
