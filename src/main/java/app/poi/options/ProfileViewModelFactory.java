/*
 * Creates BottomOptionsViewModel instances for Dagger's Factory interface from seven providers.
 * The constructor and the static create only keep the providers. get resolves each provider once
 * and passes the values to newInstance in a fixed order, and newInstance calls the view model
 * constructor. Nothing is cached, so each get yields a new view model, and whether the objects it
 * receives are shared depends on how each provider is bound.
 */
package app.poi.options;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.mapui.LocalizedText;
import app.store2.PoiDetailsSource;
import app.store2.SavedPlacesStore;
import app.store2.StoreStateHolder;

public final class ProfileViewModelFactory implements Factory<BottomOptionsViewModel> {
  private final Provider<LocalizedText> contextProvider;
  private final Provider<AppAccessors> dataProvider;

  private final Provider<AppStateStore> prefsProvider;

  private final Provider<PoiDetailsSource> cacheProvider;

  private final Provider<StoreStateHolder> apiProvider;

  private final Provider<SavedPlacesStore> mapperProvider;

  private final Provider<NavigationDataSource> settingsProvider;

  public ProfileViewModelFactory(
      Provider<LocalizedText> contextProvider,
      Provider<AppAccessors> dataProvider,
      Provider<AppStateStore> prefsProvider,
      Provider<PoiDetailsSource> cacheProvider,
      Provider<StoreStateHolder> apiProvider,
      Provider<SavedPlacesStore> mapperProvider,
      Provider<NavigationDataSource> settingsProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileViewModelFactory create(
      Provider<LocalizedText> contextProvider,
      Provider<AppAccessors> dataProvider,
      Provider<AppStateStore> prefsProvider,
      Provider<PoiDetailsSource> cacheProvider,
      Provider<StoreStateHolder> apiProvider,
      Provider<SavedPlacesStore> mapperProvider,
      Provider<NavigationDataSource> settingsProvider) {
    return new ProfileViewModelFactory(contextProvider, dataProvider, prefsProvider, cacheProvider, apiProvider, mapperProvider, settingsProvider);
  }

  /**
   * Builds the view model from ready objects, bypassing the providers. Its parameter order matches
   * the BottomOptionsViewModel constructor one to one.
   */
  public static BottomOptionsViewModel newInstance(
      LocalizedText context,
      AppAccessors data,
      AppStateStore prefs,
      PoiDetailsSource cache,
      StoreStateHolder api,
      SavedPlacesStore mapper,
      NavigationDataSource settings) {
    return new BottomOptionsViewModel(context, data, prefs, cache, api, mapper, settings);
  }

  @Override
  public BottomOptionsViewModel get() {
    // Providers are called left to right, one value each. This order must follow the newInstance
    // parameters, so a provider added or moved in the constructor has to be moved here as well.
    return newInstance(contextProvider.get(), dataProvider.get(), prefsProvider.get(), cacheProvider.get(), apiProvider.get(), mapperProvider.get(), settingsProvider.get());
  }
}
