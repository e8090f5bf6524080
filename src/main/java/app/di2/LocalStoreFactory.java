package app.di2;

import C2.h_2;

import app.core.NavigationConfigSource;

/**
 * Needs no providers: NavigationConfigSource comes solely from AppModule.provideSettingsHelper.
 */
public final class LocalStoreFactory implements C2.e_2<NavigationConfigSource> {
  private final AppModule module;

  public LocalStoreFactory(AppModule module) {
    this.module = module;
  }

  public static LocalStoreFactory create(AppModule module) {
    return new LocalStoreFactory(module);
  }

  public static NavigationConfigSource provideLocalStore(AppModule instance) {
    return h_2.e(instance.provideSettingsHelper());
  }

  @Override
  public NavigationConfigSource get() {
    return provideLocalStore(module);
  }
}
