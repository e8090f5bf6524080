/*
 * Static setters that fill SettingsDialogFragment's package-private preferences and settingsStore
 * fields. Both must run before the fragment's view is created, because onViewCreated reads
 * settingsStore.
 */
package ir.obredex.presentation.splash;

import app.factory.GnssJammingActionCreator;

import app.maps.ServiceUrls;

public final class SettingsDialogFragmentInjector {
    public static void setPreferences(SettingsDialogFragment instance, GnssJammingActionCreator preferences) {
        instance.preferences = preferences;
    }

    public static void setSettingsStore(SettingsDialogFragment instance, ServiceUrls settingsStore) {
        instance.settingsStore = settingsStore;
    }
}
