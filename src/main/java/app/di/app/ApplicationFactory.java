/*
 * Creates ExploreRegionMapViewModel from the Application, AppAccessors, StoreStateHolder and
 * AppStateStore as a Dagger Factory. The four providers are stored at construction and queried
 * only when get runs, which forwards their values to newInstance. Code that already holds the four
 * instances can call newInstance directly.
 */
package app.di.app;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.app.Application;

import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.store2.StoreStateHolder;

public final class ApplicationFactory implements Factory<ExploreRegionMapViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * The field names do not follow the types: settingsProvider yields AppAccessors and busProvider
   * yields StoreStateHolder, so the wiring depends on position, not on naming.
   */
  private final Provider<AppAccessors> settingsProvider;

  private final Provider<StoreStateHolder> busProvider;

  private final Provider<AppStateStore> storeProvider;

  public ApplicationFactory(Provider<Application> applicationProvider,
      Provider<AppAccessors> settingsProvider,
      Provider<StoreStateHolder> busProvider,
      Provider<AppStateStore> storeProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.busProvider = busProvider;
    this.storeProvider = storeProvider;
  }

  public static ApplicationFactory create(Provider<Application> applicationProvider,
      Provider<AppAccessors> settingsProvider,
      Provider<StoreStateHolder> busProvider,
      Provider<AppStateStore> storeProvider) {
    return new ApplicationFactory(applicationProvider, settingsProvider, busProvider, storeProvider);
  }

  public static ExploreRegionMapViewModel newInstance(Application application,
      AppAccessors settings, StoreStateHolder bus, AppStateStore store) {
    return new ExploreRegionMapViewModel(application, settings, bus, store);
  }

  @Override
  public ExploreRegionMapViewModel get() {
    // Each call asks all four providers again and constructs a fresh view model.
    return newInstance(applicationProvider.get(), settingsProvider.get(), busProvider.get(), storeProvider.get());
  }
}
