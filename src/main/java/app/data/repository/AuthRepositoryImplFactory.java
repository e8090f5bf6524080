/*
 * Factory that builds AuthRepositoryImpl from six providers, one per constructor argument. get
 * resolves every provider once and passes the results through newInstance, so each get call
 * creates a new repository. Whether the dependencies themselves are shared depends on the
 * providers. The static create and newInstance methods let callers build the factory or the
 * repository directly.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.SessionTokenStore;
import api.UserAccountDataSource;

import app.analytics.DeviceInfo;
import app.mapper.DataErrorMapper;
import app.preferences.PendingSettingsPreferences;
import app.preferences.UserPreferences;

public final class AuthRepositoryImplFactory implements Factory<AuthRepositoryImpl> {
  private final Provider<UserAccountDataSource> authApiProvider;

  private final Provider<DataErrorMapper> errorMapperProvider;

  private final Provider<UserPreferences> profileStoreProvider;

  private final Provider<SessionTokenStore> sessionStoreProvider;

  private final Provider<PendingSettingsPreferences> accountStoreProvider;

  private final Provider<DeviceInfo> deviceIdProviderProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get.
   */
  public AuthRepositoryImplFactory(Provider<UserAccountDataSource> authApiProvider,
      Provider<DataErrorMapper> errorMapperProvider,
      Provider<UserPreferences> profileStoreProvider,
      Provider<SessionTokenStore> sessionStoreProvider,
      Provider<PendingSettingsPreferences> accountStoreProvider,
      Provider<DeviceInfo> deviceIdProviderProvider) {
    this.authApiProvider = authApiProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.profileStoreProvider = profileStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
  }

  public static AuthRepositoryImplFactory create(
      Provider<UserAccountDataSource> authApiProvider,
      Provider<DataErrorMapper> errorMapperProvider,
      Provider<UserPreferences> profileStoreProvider,
      Provider<SessionTokenStore> sessionStoreProvider,
      Provider<PendingSettingsPreferences> accountStoreProvider,
      Provider<DeviceInfo> deviceIdProviderProvider) {
    return new AuthRepositoryImplFactory(authApiProvider, errorMapperProvider, profileStoreProvider, sessionStoreProvider, accountStoreProvider, deviceIdProviderProvider);
  }

  /**
   * Calls the package-private constructor, which is reachable because this class shares its
   * package. Arguments go in constructor order: data source, error mapper, user preferences,
   * session store, pending settings, device info.
   */
  public static AuthRepositoryImpl newInstance(UserAccountDataSource authApi,
      DataErrorMapper errorMapper, UserPreferences profileStore, SessionTokenStore sessionStore,
      PendingSettingsPreferences accountStore, DeviceInfo deviceIdProvider) {
    return new AuthRepositoryImpl(authApi, errorMapper, profileStore, sessionStore, accountStore, deviceIdProvider);
  }

  @Override
  public AuthRepositoryImpl get() {
    // Every provider is resolved again on each call, in constructor order.
    return newInstance(authApiProvider.get(), errorMapperProvider.get(), profileStoreProvider.get(), sessionStoreProvider.get(), accountStoreProvider.get(), deviceIdProviderProvider.get());
  }
}
