/*
 * Exposes a DebouncedFavoritePlacesSyncer as FavoritePlacesSync. get() resolves the syncer, and
 * the static provideUseCase passes it to HttpModule.bindFavoritePlacesSync. The module's result is
 * null-checked before return, and because the factory keeps no value, sharing one sync object
 * between calls depends on the provider and the module.
 */
package app.di2;

import api.DebouncedFavoritePlacesSyncer;
import api.FavoritePlacesSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<FavoritePlacesSync> {
  private final HttpModule module;

  private final Provider<DebouncedFavoritePlacesSyncer> dependency;

  public UseCaseFactory(
      HttpModule module, Provider<DebouncedFavoritePlacesSyncer> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public FavoritePlacesSync get() {
    return provideUseCase(module, dependency.get());
  }

  public static UseCaseFactory create(
      HttpModule module, Provider<DebouncedFavoritePlacesSyncer> dependency) {
    return new UseCaseFactory(module, dependency);
  }

  public static FavoritePlacesSync provideUseCase(
      HttpModule instance, DebouncedFavoritePlacesSyncer syncer) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindFavoritePlacesSync(syncer));
  }
}
