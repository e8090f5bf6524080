/*
 * Turns a GrpcLogStorage into the LogStorage binding. get() takes one GrpcLogStorage from provider
 * and passes it to HttpModule.bindLogStorage through provideApi, which throws a
 * NullPointerException instead of returning null.
 */
package app.di2;

import dagger.internal.Preconditions;

import api.GrpcLogStorage;
import api.LogStorage;

/**
 * Supplies LogStorage from HttpModule.bindLogStorage, given the GrpcLogStorage in provider.
 */
public final class ApiFactory implements dagger.internal.Factory<LogStorage> {
  private final HttpModule module;

  private final javax.inject.Provider<GrpcLogStorage> provider;

  public ApiFactory(HttpModule module, javax.inject.Provider<GrpcLogStorage> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ApiFactory create(HttpModule module, javax.inject.Provider<GrpcLogStorage> provider) {
    return new ApiFactory(module, provider);
  }

  public static LogStorage provideApi(HttpModule instance, GrpcLogStorage grpc) {
    return Preconditions.checkNotNullFromProvides(instance.bindLogStorage(grpc));
  }

  @Override
  public LogStorage get() {
    // No caching: every get() asks provider again and calls bindLogStorage again.
    return provideApi(module, provider.get());
  }
}
