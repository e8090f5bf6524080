/*
 * Builds a NavigationMenuStore from AppAccessors, SettingsInteractor and LocalizedText. create()
 * stores the three providers; get() resolves them and delegates to the static provide(), which
 * calls the NavigationMenuStore constructor, so every get() returns a new store.
 */
package app.navigation.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.component.AppAccessors;
import app.mapui.LocalizedText;
import app.offline.SettingsInteractor;

public final class SelectMarkerViewModelFactory implements Factory<NavigationMenuStore> {
  private final Provider<AppAccessors> repositoryProvider;

  private final Provider<SettingsInteractor> analyticsProvider;

  private final Provider<LocalizedText> prefsProvider;

  public SelectMarkerViewModelFactory(Provider<AppAccessors> repositoryProvider,
      Provider<SettingsInteractor> analyticsProvider, Provider<LocalizedText> prefsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NavigationMenuStore get() {
    // Arguments are evaluated left to right, so repositoryProvider is called first and
    // prefsProvider last; an exception stops the rest.
    return provide(repositoryProvider.get(), analyticsProvider.get(), prefsProvider.get());
  }

  public static SelectMarkerViewModelFactory create(Provider<AppAccessors> repositoryProvider,
      Provider<SettingsInteractor> analyticsProvider, Provider<LocalizedText> prefsProvider) {
    return new SelectMarkerViewModelFactory(repositoryProvider, analyticsProvider, prefsProvider);
  }

  public static NavigationMenuStore provide(AppAccessors repository, SettingsInteractor analytics,
      LocalizedText prefs) {
    // The constructor takes the arguments in this order: repository, analytics, prefs.
    return new NavigationMenuStore(repository, analytics, prefs);
  }
}
