/*
 * Wraps a gRPC ManagedChannel in a GeoServiceCoroutineStub. get() takes the channel from
 * channelProvider and passes it to provideClient. provideClient calls
 * NetworkModule.provideGeoServiceCoroutineStub and throws a NullPointerException if the module
 * returns null.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.protocols.geo.GeoServiceCoroutineStub;

import io.grpc.ManagedChannel;

/**
 * Supplies GeoServiceCoroutineStub by handing the ManagedChannel from channelProvider to
 * NetworkModule.provideGeoServiceCoroutineStub.
 */
public final class ProvideGeoServiceCoroutineStubFactory implements dagger.internal.Factory<GeoServiceCoroutineStub> {
  private final NetworkModule module;

  private final javax.inject.Provider<ManagedChannel> channelProvider;

  public ProvideGeoServiceCoroutineStubFactory(NetworkModule module, javax.inject.Provider<ManagedChannel> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public static ProvideGeoServiceCoroutineStubFactory create(NetworkModule module, javax.inject.Provider<ManagedChannel> channelProvider) {
    return new ProvideGeoServiceCoroutineStubFactory(module, channelProvider);
  }

  public static GeoServiceCoroutineStub provideClient(NetworkModule instance, ManagedChannel channel) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeoServiceCoroutineStub(channel));
  }

  @Override
  public GeoServiceCoroutineStub get() {
    // The channel comes from channelProvider on every call; this factory stores neither channel
    // nor stub.
    return provideClient(module, channelProvider.get());
  }
}
