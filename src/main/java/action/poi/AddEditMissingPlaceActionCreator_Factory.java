/*
 * Builds AddEditMissingPlaceActionCreator objects for Dagger from four javax.inject Providers.
 * create only stores the providers. get pulls one value from each and hands them to
 * newAddEditMissingPlaceActionCreator, which calls the constructor in the order dispatcher,
 * session repository, device info, debug config.
 */
package action.poi;

import app.analytics.DeviceInfo;
import app.core.DebugConfig;
import app.core.StoreDispatcher;
import app.core.UserAccountRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddEditMissingPlaceActionCreator_Factory implements Factory<AddEditMissingPlaceActionCreator> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<UserAccountRepository> sessionRepositoryProvider;

  private final Provider<DeviceInfo> settingsProvider;

  private final Provider<DebugConfig> appInfoProvider;

  public AddEditMissingPlaceActionCreator_Factory(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<UserAccountRepository> sessionRepositoryProvider,
      Provider<DeviceInfo> settingsProvider,
      Provider<DebugConfig> appInfoProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public AddEditMissingPlaceActionCreator get() {
    // Each call queries every provider again and returns a new action creator; nothing is cached
    // here.
    return newAddEditMissingPlaceActionCreator(storeDispatcherProvider.get(), sessionRepositoryProvider.get(), settingsProvider.get(), appInfoProvider.get());
  }

  public static AddEditMissingPlaceActionCreator_Factory create(
      Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<UserAccountRepository> sessionRepositoryProvider,
      Provider<DeviceInfo> settingsProvider,
      Provider<DebugConfig> appInfoProvider) {
    return new AddEditMissingPlaceActionCreator_Factory(storeDispatcherProvider, sessionRepositoryProvider, settingsProvider, appInfoProvider);
  }

  /**
   * Builds from ready instances without going through any provider.
   */
  public static AddEditMissingPlaceActionCreator newAddEditMissingPlaceActionCreator(
      StoreDispatcher dispatcher, UserAccountRepository sessionRepository, DeviceInfo settings,
      DebugConfig appInfo) {
    return new AddEditMissingPlaceActionCreator(dispatcher, sessionRepository, settings, appInfo);
  }
}
