/*
 * Supplies NavigationConfigSource by calling AppModule.provideNavigationConfigSource on the stored
 * module. A null result is turned into a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.NavigationConfigSource;

/**
 * Needs no providers: NavigationConfigSource comes solely from AppModule.provideNavigationConfigSource.
 */
public final class LocalStoreFactory implements dagger.internal.Factory<NavigationConfigSource> {
  private final AppModule module;

  public LocalStoreFactory(AppModule module) {
    this.module = module;
  }

  public static LocalStoreFactory create(AppModule module) {
    return new LocalStoreFactory(module);
  }

  public static NavigationConfigSource provideLocalStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationConfigSource());
  }

  @Override
  public NavigationConfigSource get() {
    // This class keeps no copy, so each call invokes the module method again.
    return provideLocalStore(module);
  }
}
