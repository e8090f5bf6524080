package ir.obredex.presentation.home;

import android.app.Application;

import app.component.AppAccessors;
import app.mapui.LocalizedText;

import location.LocationTracker;

import config.AppConfigActor;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() pulls fresh values from all five providers and builds a new
 * HomeViewModel. Field names do not match their types: updateCheckerProvider supplies the
 * LocalizedText and updateCheckerFactoryProvider supplies the AppConfigActor.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Ma.a_2<Application> applicationProvider;

  private final Ma.a_2<AppAccessors> navigationProvider;

  private final Ma.a_2<LocalizedText> updateCheckerProvider;

  private final Ma.a_2<LocationTracker> alertManagerProvider;

  private final Ma.a_2<AppConfigActor> updateCheckerFactoryProvider;

  public HomeViewModel_Factory(Ma.a_2<Application> applicationProvider,
      Ma.a_2<AppAccessors> navigationProvider, Ma.a_2<LocalizedText> updateCheckerProvider,
      Ma.a_2<LocationTracker> alertManagerProvider,
      Ma.a_2<AppConfigActor> updateCheckerFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.navigationProvider = navigationProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.updateCheckerFactoryProvider = updateCheckerFactoryProvider;
  }

  public static HomeViewModel_Factory create(Ma.a_2<Application> applicationProvider,
      Ma.a_2<AppAccessors> navigationProvider, Ma.a_2<LocalizedText> updateCheckerProvider,
      Ma.a_2<LocationTracker> alertManagerProvider,
      Ma.a_2<AppConfigActor> updateCheckerFactoryProvider) {
    return new HomeViewModel_Factory(applicationProvider, navigationProvider, updateCheckerProvider, alertManagerProvider, updateCheckerFactoryProvider);
  }

  public static HomeViewModel newInstance(Application application, AppAccessors navigation,
      LocalizedText context, LocationTracker alertManager, AppConfigActor updateChecker) {
    return new HomeViewModel(application, navigation, context, alertManager, updateChecker);
  }

  @Override
  public HomeViewModel get() {
    // Argument order must match the constructor: application, navigation, context, alertManager,
    // updateChecker.
    return newInstance(applicationProvider.get(), navigationProvider.get(), updateCheckerProvider.get(), alertManagerProvider.get(), updateCheckerFactoryProvider.get());
  }
}
