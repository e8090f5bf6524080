/*
 * Creates SessionHeaders straight from its constructor, passing a SessionTokenStore and a
 * DeviceInfo from two providers. No module takes part, and no null check is needed because a
 * constructor never returns null. Each get() call yields a new SessionHeaders object.
 */
package app.di2;

import api.SessionTokenStore;
import app.analytics.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionHeadersFactory implements Factory<SessionHeaders> {
  private final Provider<SessionTokenStore> provider;

  private final Provider<DeviceInfo> extraProvider;

  public SessionHeadersFactory(
      Provider<SessionTokenStore> provider, Provider<DeviceInfo> extraProvider) {
    this.provider = provider;
    this.extraProvider = extraProvider;
  }

  @Override
  public SessionHeaders get() {
    return newStateHolder(provider.get(), extraProvider.get());
  }

  public static SessionHeadersFactory create(
      Provider<SessionTokenStore> provider, Provider<DeviceInfo> extraProvider) {
    return new SessionHeadersFactory(provider, extraProvider);
  }

  public static SessionHeaders newStateHolder(SessionTokenStore tokenStore, DeviceInfo deviceInfo) {
    return new SessionHeaders(tokenStore, deviceInfo);
  }
}
