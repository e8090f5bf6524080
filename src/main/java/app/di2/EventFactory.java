/*
 * Creates DeviceHeaders directly with its constructor from a DeviceInfo. No module is involved and
 * the result needs no null check, since a constructor cannot return null.
 */
package app.di2;

import app.analytics.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventFactory implements Factory<DeviceHeaders> {
  private final Provider<DeviceInfo> provider;

  public EventFactory(Provider<DeviceInfo> provider) {
    this.provider = provider;
  }

  @Override
  public DeviceHeaders get() {
    return newEvent(provider.get());
  }

  public static EventFactory create(Provider<DeviceInfo> provider) {
    return new EventFactory(provider);
  }

  public static DeviceHeaders newEvent(DeviceInfo deviceInfo) {
    return new DeviceHeaders(deviceInfo);
  }
}
