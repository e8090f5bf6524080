/*
 * Makes a BaladServiceStub from a gRPC ManagedChannel. get() takes the channel from provider and
 * passes it to NetworkModule.provideLegacyBlockingStub through provideChannelOptions.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.protocols.geo.BaladServiceGrpc.BaladServiceStub;

import io.grpc.ManagedChannel;

/**
 * Supplies BaladServiceStub from NetworkModule.provideLegacyBlockingStub, fed the ManagedChannel from provider.
 */
public final class ChannelOptionsFactory implements dagger.internal.Factory<BaladServiceStub> {
  private final NetworkModule module;

  private final javax.inject.Provider<ManagedChannel> provider;

  public ChannelOptionsFactory(NetworkModule module, javax.inject.Provider<ManagedChannel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ChannelOptionsFactory create(NetworkModule module, javax.inject.Provider<ManagedChannel> provider) {
    return new ChannelOptionsFactory(module, provider);
  }

  public static BaladServiceStub provideChannelOptions(NetworkModule instance, ManagedChannel grpc) {
    // checkNotNullFromProvides turns a null stub into a NullPointerException, so callers of get()
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyBlockingStub(grpc));
  }

  @Override
  public BaladServiceStub get() {
    // The channel is fetched on every call, so how many channels are built depends on provider,
    // not on this class.
    return provideChannelOptions(module, provider.get());
  }
}
