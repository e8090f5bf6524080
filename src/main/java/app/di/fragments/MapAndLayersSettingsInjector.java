package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.map_and_layers.MapAndLayersSettingsFragment;

/**
 * Member injection for MapAndLayersSettingsFragment: the view model factory it reads its view model from.
 */
public final class MapAndLayersSettingsInjector {
  public static void injectFactory(MapAndLayersSettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
