/*
 * Member-injection helpers for the restriction settings dialog fragment. injectSettings writes its
 * NavigationDataSource into the analyticsManager field, and injectViewModelFactory stores the
 * ViewModelProvider.Factory.
 */
package app.di.settings2;

import androidx.lifecycle.ViewModelProvider;

import app.core.NavigationDataSource;

import ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment;

public final class RestrictionDialogInjector {

  public static void injectSettings(RestrictionSettingsDialogFragment instance,
      NavigationDataSource settings) {
    instance.analyticsManager = settings;
  }

  public static void injectViewModelFactory(RestrictionSettingsDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
