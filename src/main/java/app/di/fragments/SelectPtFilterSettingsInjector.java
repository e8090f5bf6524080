package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.pt.SelectPtFilterSettingsFragment;

/**
 * Member injection for SelectPtFilterSettingsFragment: the view model factory it reads its view model from.
 */
public final class SelectPtFilterSettingsInjector {
  public static void injectFactory(SelectPtFilterSettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
