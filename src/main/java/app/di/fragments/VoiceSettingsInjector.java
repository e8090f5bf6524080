/*
 * Member injector that writes a ViewModelProvider.Factory into the given
 * SelectVoiceSettingsFragment's factory field.
 */
package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.select_voice.SelectVoiceSettingsFragment;

public final class VoiceSettingsInjector {
  public static void injectFactory(SelectVoiceSettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
