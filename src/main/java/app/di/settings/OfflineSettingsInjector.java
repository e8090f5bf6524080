/*
 * Sets the view model factory on an OfflineDownloadSettingsFragment by assigning its field
 * directly.
 */
package app.di.settings;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.offline.OfflineDownloadSettingsFragment;

public final class OfflineSettingsInjector {
  public static void injectFactory(OfflineDownloadSettingsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
