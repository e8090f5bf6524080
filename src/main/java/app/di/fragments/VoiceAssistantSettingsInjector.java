package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import ir.obredex.presentation.settings.screen.voice_assistant.VoiceAssistantSettingsFragment;

/**
 * Member injection for VoiceAssistantSettingsFragment: the view model factory it reads its view model from.
 */
public final class VoiceAssistantSettingsInjector {
  public static void injectFactory(VoiceAssistantSettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
