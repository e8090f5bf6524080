package app.di2;

import C2.h_2;

import app.protocols.geo.GeoServiceGrpc.GeoServiceStub;

import io.grpc.O_2;

/**
 * Supplies GeoServiceStub from NetworkModule.provideLegacyBlockingStub, fed the O_2 from provider.
 */
public final class ChannelOptionsFactory implements C2.e_2<GeoServiceStub> {
  private final NetworkModule module;

  private final Ma.a_2<O_2> provider;

  public ChannelOptionsFactory(NetworkModule module, Ma.a_2<O_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ChannelOptionsFactory create(NetworkModule module, Ma.a_2<O_2> provider) {
    return new ChannelOptionsFactory(module, provider);
  }

  public static GeoServiceStub provideChannelOptions(NetworkModule instance, O_2 grpc) {
    return h_2.e(instance.provideLegacyBlockingStub(grpc));
  }

  @Override
  public GeoServiceStub get() {
    return provideChannelOptions(module, provider.get());
  }
}
