/*
 * Dagger factory that creates HomeViewModel instances from five providers. The constructor and
 * create only store the providers. get pulls one value from each provider and calls newInstance,
 * which passes the values to HomeViewModel's package-private constructor in the same order.
 */
package ir.obredex.presentation.home;

import android.app.Application;

import app.component.AppAccessors;
import app.mapui.LocalizedText;

import location.LocationTracker;

import config.AppConfigActor;

import dagger.internal.Factory;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<AppAccessors> navigationProvider;

  /**
   * Supplies the LocalizedText that get passes as HomeViewModel's third argument.
   */
  private final javax.inject.Provider<LocalizedText> updateCheckerProvider;

  private final javax.inject.Provider<LocationTracker> alertManagerProvider;

  /**
   * Supplies the AppConfigActor that get passes as the fifth argument.
   */
  private final javax.inject.Provider<AppConfigActor> updateCheckerFactoryProvider;

  public HomeViewModel_Factory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppAccessors> navigationProvider, javax.inject.Provider<LocalizedText> updateCheckerProvider,
      javax.inject.Provider<LocationTracker> alertManagerProvider,
      javax.inject.Provider<AppConfigActor> updateCheckerFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.navigationProvider = navigationProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.updateCheckerFactoryProvider = updateCheckerFactoryProvider;
  }

  public static HomeViewModel_Factory create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<AppAccessors> navigationProvider, javax.inject.Provider<LocalizedText> updateCheckerProvider,
      javax.inject.Provider<LocationTracker> alertManagerProvider,
      javax.inject.Provider<AppConfigActor> updateCheckerFactoryProvider) {
    return new HomeViewModel_Factory(applicationProvider, navigationProvider, updateCheckerProvider, alertManagerProvider, updateCheckerFactoryProvider);
  }

  /**
   * The argument order must match HomeViewModel's constructor: application, accessors, localized
   * text, location tracker, config actor.
   */
  public static HomeViewModel newInstance(Application application, AppAccessors navigation,
      LocalizedText context, LocationTracker alertManager, AppConfigActor updateChecker) {
    return new HomeViewModel(application, navigation, context, alertManager, updateChecker);
  }

  /**
   * Each call builds a new view model, and each one registers itself as a store listener in its
   * constructor, so every instance created here adds one registration.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(applicationProvider.get(), navigationProvider.get(), updateCheckerProvider.get(), alertManagerProvider.get(), updateCheckerFactoryProvider.get());
  }
}
