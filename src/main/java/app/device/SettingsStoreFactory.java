/*
 * Dagger factory that holds one provider per SettingsStore dependency and, on each get(), pulls
 * all five and builds a new SettingsStore. create and newInstance give static entry points for
 * building the factory or the store directly.
 */
package app.device;

import javax.inject.Provider;

import app.preferences.DynamicLayersPreferences;
import app.preferences.GeneralPreferences;
import app.preferences.OfflineSettingsPreferences;
import app.preferences.RestrictionPreferences;
import app.theme.ThemeSource;

public final class SettingsStoreFactory implements dagger.internal.Factory<SettingsStore> {
  /**
   * Supplies RestrictionPreferences, the first constructor argument; preferencesProvider below
   * supplies GeneralPreferences.
   */
  private final Provider<RestrictionPreferences> repositoryProvider;

  private final Provider<OfflineSettingsPreferences> offlineProvider;

  private final Provider<ThemeSource> themeProvider;

  private final Provider<GeneralPreferences> preferencesProvider;

  private final Provider<DynamicLayersPreferences> layersProvider;

  public SettingsStoreFactory(Provider<RestrictionPreferences> repositoryProvider,
      Provider<OfflineSettingsPreferences> offlineProvider, Provider<ThemeSource> themeProvider,
      Provider<GeneralPreferences> preferencesProvider,
      Provider<DynamicLayersPreferences> layersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.offlineProvider = offlineProvider;
    this.themeProvider = themeProvider;
    this.preferencesProvider = preferencesProvider;
    this.layersProvider = layersProvider;
  }

  @Override
  public SettingsStore get() {
    // Arguments follow the SettingsStore constructor order (restrictions, offline settings, theme,
    // general preferences, dynamic layers), and each provider is queried anew on every call.
    return newInstance(repositoryProvider.get(), offlineProvider.get(), themeProvider.get(), preferencesProvider.get(), layersProvider.get());
  }

  public static SettingsStoreFactory create(
      Provider<RestrictionPreferences> repositoryProvider,
      Provider<OfflineSettingsPreferences> offlineProvider, Provider<ThemeSource> themeProvider,
      Provider<GeneralPreferences> preferencesProvider,
      Provider<DynamicLayersPreferences> layersProvider) {
    return new SettingsStoreFactory(repositoryProvider, offlineProvider, themeProvider, preferencesProvider, layersProvider);
  }

  public static SettingsStore newInstance(RestrictionPreferences repository,
      OfflineSettingsPreferences offline, ThemeSource theme, GeneralPreferences preferences,
      DynamicLayersPreferences layers) {
    // The five parameter types all differ, so a reordering here fails to compile instead of mixing
    // up backends.
    return new SettingsStore(repository, offline, theme, preferences, layers);
  }
}
