package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.main.MainSettingsFragment;

/**
 * Member injection for MainSettingsFragment: the view model factory it reads its view model from.
 */
public final class MainSettingsInjector {
  public static void injectFactory(MainSettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
