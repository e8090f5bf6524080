/*
 * Builds OfflineAreasViewModel from AppAccessors, SettingsInteractor, OfflineDownloadViewModel and
 * LocalizedText as a Dagger Factory. create stores four providers. get resolves them in
 * declaration order and hands the values to newInstance, which calls the view model constructor in
 * that same order.
 */
package app.di.settings;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.component.AppAccessors;
import app.mapui.LocalizedText;
import app.offline.OfflineDownloadViewModel;
import app.offline.SettingsInteractor;

public final class QuadDependencyFactory implements Factory<OfflineAreasViewModel> {
  /**
   * The field names differ from the types they supply: optionsProvider gives SettingsInteractor,
   * storeProvider gives OfflineDownloadViewModel and repoProvider gives LocalizedText. Wiring
   * therefore depends on position, not naming.
   */
  private final Provider<AppAccessors> settingsProvider;

  private final Provider<SettingsInteractor> optionsProvider;

  private final Provider<OfflineDownloadViewModel> storeProvider;

  private final Provider<LocalizedText> repoProvider;

  public QuadDependencyFactory(Provider<AppAccessors> settingsProvider,
      Provider<SettingsInteractor> optionsProvider, Provider<OfflineDownloadViewModel> storeProvider,
      Provider<LocalizedText> repoProvider) {
    this.settingsProvider = settingsProvider;
    this.optionsProvider = optionsProvider;
    this.storeProvider = storeProvider;
    this.repoProvider = repoProvider;
  }

  public static QuadDependencyFactory create(Provider<AppAccessors> settingsProvider,
      Provider<SettingsInteractor> optionsProvider, Provider<OfflineDownloadViewModel> storeProvider,
      Provider<LocalizedText> repoProvider) {
    return new QuadDependencyFactory(settingsProvider, optionsProvider, storeProvider, repoProvider);
  }

  public static OfflineAreasViewModel newInstance(AppAccessors settings, SettingsInteractor options,
      OfflineDownloadViewModel store, LocalizedText repo) {
    return new OfflineAreasViewModel(settings, options, store, repo);
  }

  @Override
  public OfflineAreasViewModel get() {
    // Every get call results in a new OfflineAreasViewModel.
    return newInstance(settingsProvider.get(), optionsProvider.get(), storeProvider.get(), repoProvider.get());
  }
}
