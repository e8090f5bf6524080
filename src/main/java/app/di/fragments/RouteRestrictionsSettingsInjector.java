package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.route_restrictions.RouteRestrictionsSettingsFragment;

/**
 * Member injection for RouteRestrictionsSettingsFragment: the view model factory it reads its view model from.
 */
public final class RouteRestrictionsSettingsInjector {
  public static void injectFactory(RouteRestrictionsSettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
