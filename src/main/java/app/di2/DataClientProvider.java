/*
 * Supplies an ElapsedTimeSource by calling AppModule.provideTimeSource() on each get(). It needs
 * no other dependency and keeps no instance.
 */
package app.di2;

import app.maps.ElapsedTimeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataClientProvider implements Factory<ElapsedTimeSource> {
  private final AppModule module;

  public DataClientProvider(AppModule module) {
    this.module = module;
  }

  public static DataClientProvider create(AppModule module) {
    return new DataClientProvider(module);
  }

  public static ElapsedTimeSource provide(AppModule module) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideTimeSource());
  }

  @Override
  public ElapsedTimeSource get() {
    return provide(module);
  }
}
