/*
 * Dagger factory that turns a GrpcLocationLogger into the LocationLogger binding by delegating to
 * the HttpModule instance it was created with.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.GrpcLocationLogger;
import api.LocationLogger;

/**
 * Supplies a LocationLogger from HttpModule.bindLocationLogger. Each get() call fetches a
 * fresh GrpcLocationLogger from the provider.
 */
public final class BindLocationLoggerFactory implements Factory<LocationLogger> {
  /**
   * Module instance held so bindLocationLogger runs as an instance method on the same module for
   * every get().
   */
  private final HttpModule module;

  private final Provider<GrpcLocationLogger> provider;

  public BindLocationLoggerFactory(HttpModule module, Provider<GrpcLocationLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LocationLogger get() {
    return provideInstance(module, provider.get());
  }

  public static BindLocationLoggerFactory create(HttpModule module, Provider<GrpcLocationLogger> provider) {
    return new BindLocationLoggerFactory(module, provider);
  }

  public static LocationLogger provideInstance(HttpModule module, GrpcLocationLogger grpc) {
    // checkNotNullFromProvides makes a null return from bindLocationLogger fail at once with an
    // exception instead of injecting null.
    return Preconditions.checkNotNullFromProvides(module.bindLocationLogger(grpc));
  }
}
