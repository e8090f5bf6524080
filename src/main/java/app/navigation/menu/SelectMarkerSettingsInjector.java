/*
 * Injects a ViewModelProvider.Factory into a SelectMarkerSettingsFragment by writing the
 * fragment's factory field.
 */
package app.navigation.menu;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.select_marker.SelectMarkerSettingsFragment;

public final class SelectMarkerSettingsInjector {
  public static void injectViewModel(SelectMarkerSettingsFragment instance, ViewModelProvider.Factory viewModel) {
    instance.factory = viewModel;
  }
}
