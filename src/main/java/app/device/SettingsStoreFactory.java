package app.device;

import Ma.a_2;

import app.preferences.DynamicLayersPreferences;
import app.preferences.GeneralPreferences;
import app.preferences.OfflineSettingsPreferences;
import app.preferences.RestrictionPreferences;
import app.theme.ThemeSource;

public final class SettingsStoreFactory implements C2.e_2<SettingsStore> {
  private final a_2<RestrictionPreferences> repositoryProvider;

  private final a_2<OfflineSettingsPreferences> offlineProvider;

  private final a_2<ThemeSource> themeProvider;

  private final a_2<GeneralPreferences> preferencesProvider;

  private final a_2<DynamicLayersPreferences> layersProvider;

  public SettingsStoreFactory(a_2<RestrictionPreferences> repositoryProvider,
      a_2<OfflineSettingsPreferences> offlineProvider, a_2<ThemeSource> themeProvider,
      a_2<GeneralPreferences> preferencesProvider,
      a_2<DynamicLayersPreferences> layersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.offlineProvider = offlineProvider;
    this.themeProvider = themeProvider;
    this.preferencesProvider = preferencesProvider;
    this.layersProvider = layersProvider;
  }

  /**
   * Each call builds a new SettingsStore and takes all five dependencies from their provider
   * fields at that moment; nothing is cached.
   */
  @Override
  public SettingsStore get() {
    return newInstance(repositoryProvider.get(), offlineProvider.get(), themeProvider.get(), preferencesProvider.get(), layersProvider.get());
  }

  public static SettingsStoreFactory create(
      a_2<RestrictionPreferences> repositoryProvider,
      a_2<OfflineSettingsPreferences> offlineProvider, a_2<ThemeSource> themeProvider,
      a_2<GeneralPreferences> preferencesProvider,
      a_2<DynamicLayersPreferences> layersProvider) {
    return new SettingsStoreFactory(repositoryProvider, offlineProvider, themeProvider, preferencesProvider, layersProvider);
  }

  /**
   * The argument order matches the SettingsStore constructor: restrictions, offline settings,
   * theme, GeneralPreferences, then DynamicLayersPreferences.
   */
  public static SettingsStore newInstance(RestrictionPreferences repository,
      OfflineSettingsPreferences offline, ThemeSource theme, GeneralPreferences preferences,
      DynamicLayersPreferences layers) {
    return new SettingsStore(repository, offline, theme, preferences, layers);
  }
}
