/*
 * Dagger factory that keeps one Provider for each constructor argument of LocationViewModel and
 * builds a new view model on every get() by pulling a value from each provider in constructor
 * order. create only wraps the providers, and newInstance calls the constructor directly with
 * given values. Because the view model's constructor registers itself as a store listener and
 * starts two token fetches, every get() repeats those side effects. Both FirebaseMessaging
 * arguments have the same type, so only their position tells the sync instance from the register
 * instance.
 */
package app.common.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.DeviceInfo;
import app.component.AppAccessors;
import app.factory.LocationPublisher;
import app.location.log.LocationLogger;
import app.maps.GnssStatusMonitor;
import app.store2.LocationSnapshot;
import app.store2.MapFeedbackState;
import app.store2.UserAccountStore;
import location.LocationTracker;
import config.AppConfigActor;
import location.jamming.JammingAwareLocationEngineProvider;
import permission.PermissionHandler;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  /**
   * Supplies the Application that the view model uses for system services and resources.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppAccessors> eventBusProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<LocationPublisher> locationRepositoryProvider;

  private final Provider<AppConfigActor> remoteRepositoryProvider;

  private final Provider<LocationSnapshot> settingsRepositoryProvider;

  private final Provider<UserAccountStore> featureFlagsProvider;

  private final Provider<MapFeedbackState> userRepositoryProvider;

  /**
   * Supplies the PermissionHandler that the view model receives as its permission argument.
   */
  private final Provider<PermissionHandler> deviceInfoProviderProvider;

  private final Provider<LocationLogger> locationReporterProvider;

  /**
   * Supplies the DeviceInfo whose public unique id keys the registered token.
   */
  private final Provider<DeviceInfo> deviceIdProvider;

  private final Provider<GnssStatusMonitor> locationUpdaterProvider;

  /**
   * Supplies the messaging instance used for the token sync path; it must stay before the register
   * provider in every argument list.
   */
  private final Provider<FirebaseMessaging> tokenSyncMessagingProvider;

  /**
   * Supplies the messaging instance used for the token register path.
   */
  private final Provider<FirebaseMessaging> tokenRegisterMessagingProvider;

  /**
   * Supplies the object that builds the view model's location engine when the view model is
   * constructed.
   */
  private final Provider<JammingAwareLocationEngineProvider> locationEngineFactoryProvider;

  public LocationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppAccessors> eventBusProvider, Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationPublisher> locationRepositoryProvider,
      Provider<AppConfigActor> remoteRepositoryProvider,
      Provider<LocationSnapshot> settingsRepositoryProvider,
      Provider<UserAccountStore> featureFlagsProvider,
      Provider<MapFeedbackState> userRepositoryProvider,
      Provider<PermissionHandler> deviceInfoProviderProvider,
      Provider<LocationLogger> locationReporterProvider,
      Provider<DeviceInfo> deviceIdProvider,
      Provider<GnssStatusMonitor> locationUpdaterProvider,
      Provider<FirebaseMessaging> tokenSyncMessagingProvider,
      Provider<FirebaseMessaging> tokenRegisterMessagingProvider,
      Provider<JammingAwareLocationEngineProvider> locationEngineFactoryProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    this.applicationProvider = applicationProvider;
    this.eventBusProvider = eventBusProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceInfoProviderProvider = deviceInfoProviderProvider;
    this.locationReporterProvider = locationReporterProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.locationUpdaterProvider = locationUpdaterProvider;
    this.tokenSyncMessagingProvider = tokenSyncMessagingProvider;
    this.tokenRegisterMessagingProvider = tokenRegisterMessagingProvider;
    this.locationEngineFactoryProvider = locationEngineFactoryProvider;
  }

  @Override
  public LocationViewModel get() {
    // Calls get() on each provider on every call and caches nothing here, so whether instances are
    // shared depends on how each provider is bound. The argument order must match the view model's
    // constructor, because the compiler cannot catch a swap of same-typed arguments such as the
    // two FirebaseMessaging providers.
    return newInstance(applicationProvider.get(), eventBusProvider.get(), locationTrackerProvider.get(), locationRepositoryProvider.get(), remoteRepositoryProvider.get(), settingsRepositoryProvider.get(), featureFlagsProvider.get(), userRepositoryProvider.get(), deviceInfoProviderProvider.get(), locationReporterProvider.get(), deviceIdProvider.get(), locationUpdaterProvider.get(), tokenSyncMessagingProvider.get(), tokenRegisterMessagingProvider.get(), locationEngineFactoryProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppAccessors> eventBusProvider, Provider<LocationTracker> locationTrackerProvider,
      Provider<LocationPublisher> locationRepositoryProvider,
      Provider<AppConfigActor> remoteRepositoryProvider,
      Provider<LocationSnapshot> settingsRepositoryProvider,
      Provider<UserAccountStore> featureFlagsProvider,
      Provider<MapFeedbackState> userRepositoryProvider,
      Provider<PermissionHandler> deviceInfoProviderProvider,
      Provider<LocationLogger> locationReporterProvider,
      Provider<DeviceInfo> deviceIdProvider,
      Provider<GnssStatusMonitor> locationUpdaterProvider,
      Provider<FirebaseMessaging> tokenSyncMessagingProvider,
      Provider<FirebaseMessaging> tokenRegisterMessagingProvider,
      Provider<JammingAwareLocationEngineProvider> locationEngineFactoryProvider) {
    // Static entry point equal to the constructor; resolving is still deferred to get().
    return new LocationViewModel_Factory(applicationProvider, eventBusProvider, locationTrackerProvider, locationRepositoryProvider, remoteRepositoryProvider, settingsRepositoryProvider, featureFlagsProvider, userRepositoryProvider, deviceInfoProviderProvider, locationReporterProvider, deviceIdProvider, locationUpdaterProvider, tokenSyncMessagingProvider, tokenRegisterMessagingProvider, locationEngineFactoryProvider);
  }

  public static LocationViewModel newInstance(Application application, AppAccessors appAccessors,
      LocationTracker locationTracker,
      LocationPublisher locationRepository,
      AppConfigActor remoteRepository, LocationSnapshot settingsRepository,
      UserAccountStore featureFlags, MapFeedbackState userRepository,
      PermissionHandler permissionInfoProvider, LocationLogger locationReporter,
      DeviceInfo deviceIdProvider, GnssStatusMonitor locationUpdater,
      FirebaseMessaging tokenSyncMessaging, FirebaseMessaging tokenRegisterMessaging,
      JammingAwareLocationEngineProvider locationEngineFactory) {
    // Bypasses the providers and builds the view model straight from the given values, with the
    // same constructor side effects.
    return new LocationViewModel(application, appAccessors, locationTracker, locationRepository, remoteRepository, settingsRepository, featureFlags, userRepository, permissionInfoProvider, locationReporter, deviceIdProvider, locationUpdater, tokenSyncMessaging, tokenRegisterMessaging, locationEngineFactory);
  }
}
