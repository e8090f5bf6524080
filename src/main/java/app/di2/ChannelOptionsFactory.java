package app.di2;

import dagger.internal.Preconditions;

import app.protocols.geo.GeoServiceGrpc.GeoServiceStub;

import io.grpc.ManagedChannel;

/**
 * Supplies GeoServiceStub from NetworkModule.provideLegacyBlockingStub, fed the ManagedChannel from provider.
 */
public final class ChannelOptionsFactory implements dagger.internal.Factory<GeoServiceStub> {
  private final NetworkModule module;

  private final javax.inject.Provider<ManagedChannel> provider;

  public ChannelOptionsFactory(NetworkModule module, javax.inject.Provider<ManagedChannel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ChannelOptionsFactory create(NetworkModule module, javax.inject.Provider<ManagedChannel> provider) {
    return new ChannelOptionsFactory(module, provider);
  }

  public static GeoServiceStub provideChannelOptions(NetworkModule instance, ManagedChannel grpc) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyBlockingStub(grpc));
  }

  @Override
  public GeoServiceStub get() {
    return provideChannelOptions(module, provider.get());
  }
}
