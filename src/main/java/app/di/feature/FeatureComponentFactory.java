/*
 * Dagger factory that builds a PoiProductMenuViewModel from four providers. The constructor and
 * create only store the providers. get resolves each provider and passes the values to
 * newInstance. Callers that already hold the four objects can call newInstance directly and skip
 * the providers. The field names do not follow the types they supply; for example,
 * repositoryProvider yields AppAccessors. Wiring must therefore go by position and type.
 */
package app.di.feature;

import action.poi.PoiProductMenuActor;

import app.component.AppAccessors;
import app.navigation.AppNavigationActionCreator;
import app.store2.ProductMenuStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The factory of {@link PoiProductMenuViewModel}. */
public final class FeatureComponentFactory implements Factory<PoiProductMenuViewModel> {
  private final Provider<AppAccessors> repositoryProvider;

  private final Provider<PoiProductMenuActor> mapProvider;

  private final Provider<ProductMenuStore> configProvider;

  private final Provider<AppNavigationActionCreator> clockProvider;

  /** The factory of {@link PoiProductMenuViewModel}. */
  public FeatureComponentFactory(
      Provider<AppAccessors> repositoryProvider,
      Provider<PoiProductMenuActor> mapProvider,
      Provider<ProductMenuStore> configProvider,
      Provider<AppNavigationActionCreator> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mapProvider = mapProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PoiProductMenuViewModel get() {
    // Every call asks all four providers again and returns a new view model; whether the
    // dependencies themselves are shared depends on how each provider is scoped.
    return newInstance(
        repositoryProvider.get(),
        mapProvider.get(),
        configProvider.get(),
        clockProvider.get());
  }

  /** The factory of {@link PoiProductMenuViewModel}. */
  public static FeatureComponentFactory create(
      Provider<AppAccessors> repositoryProvider,
      Provider<PoiProductMenuActor> mapProvider,
      Provider<ProductMenuStore> configProvider,
      Provider<AppNavigationActionCreator> clockProvider) {
    return new FeatureComponentFactory(repositoryProvider, mapProvider, configProvider, clockProvider);
  }

  public static PoiProductMenuViewModel newInstance(
      AppAccessors repository,
      PoiProductMenuActor map,
      ProductMenuStore config,
      AppNavigationActionCreator clock) {
    // The arguments are passed in the same order as the view model constructor's parameters, so
    // reordering either one breaks the wiring.
    return new PoiProductMenuViewModel(repository, map, config, clock);
  }
}
