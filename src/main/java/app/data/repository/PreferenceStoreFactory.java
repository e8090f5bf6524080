/*
 * Factory that creates a NavigationMusicRepositoryImpl around a NavigationMusicApi. Each get call
 * resolves the provider and builds a new instance through newInstance.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.NavigationMusicApi;

public final class PreferenceStoreFactory implements Factory<NavigationMusicRepositoryImpl> {
  private final Provider<NavigationMusicApi> sourceProvider;

  public PreferenceStoreFactory(Provider<NavigationMusicApi> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PreferenceStoreFactory create(Provider<NavigationMusicApi> sourceProvider) {
    return new PreferenceStoreFactory(sourceProvider);
  }

  public static NavigationMusicRepositoryImpl newInstance(NavigationMusicApi source) {
    return new NavigationMusicRepositoryImpl(source);
  }

  @Override
  public NavigationMusicRepositoryImpl get() {
    // Nothing is cached here; the provider is resolved again on every call.
    return newInstance(sourceProvider.get());
  }
}
