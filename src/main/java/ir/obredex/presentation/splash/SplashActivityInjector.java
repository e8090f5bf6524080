/*
 * Static setters that fill SplashActivity's package-private fields: the injector returned to
 * fragments, the DebugConfig read in showDialogOrContinue, the NetworkMonitor registered in
 * onCreate and the view-model factory provider. Each must be set before onCreate reaches the code
 * that uses it.
 */
package ir.obredex.presentation.splash;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import app.core.DebugConfig;

import app.maps.NetworkMonitor;

import javax.inject.Provider;

public final class SplashActivityInjector {
    public static void setAndroidInjector(SplashActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void setConsentManager(SplashActivity instance, DebugConfig consentManager) {
        instance.consentManager = consentManager;
    }

    public static void setLauncher(SplashActivity instance, NetworkMonitor launcher) {
        instance.launcher = launcher;
    }

    public static void setViewModelFactory(SplashActivity instance, Provider<ViewModelProvider.Factory> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
