/*
 * Builds DeviceInfo from an Android Context through AppModule.provideDeviceInfo. create() stores
 * the module and the Context provider; get() resolves the Context and delegates to the static
 * provide(), which rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import app.analytics.DeviceInfo;

/**
 * Supplies DeviceInfo by passing the Context to module.provideDeviceInfo, with one module call
 * per get().
 */
public final class ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final AppModule module;

  /**
   * Resolved on each get(), never at construction.
   */
  private final Provider<Context> contextProvider;

  public ProvideDeviceInfoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideDeviceInfoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideDeviceInfoFactory(module, contextProvider);
  }

  public static DeviceInfo provide(AppModule module, Context context) {
    // NullPointerException if provideDeviceInfo returns null.
    return Preconditions.checkNotNull(module.provideDeviceInfo(context));
  }
}
