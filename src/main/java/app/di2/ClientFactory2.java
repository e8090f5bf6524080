package app.di2;

import C2.h_2;

import app.protocols.geo.GeoServiceCoroutineStub;

import io.grpc.O_2;

/**
 * Supplies GeoServiceCoroutineStub by handing the O_2 from channelProvider to
 * NetworkModule.provideCallStub.
 */
public final class ClientFactory2 implements C2.e_2<GeoServiceCoroutineStub> {
  private final NetworkModule module;

  private final Ma.a_2<O_2> channelProvider;

  public ClientFactory2(NetworkModule module, Ma.a_2<O_2> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  public static ClientFactory2 create(NetworkModule module, Ma.a_2<O_2> channelProvider) {
    return new ClientFactory2(module, channelProvider);
  }

  public static GeoServiceCoroutineStub provideClient(NetworkModule instance, O_2 channel) {
    return h_2.e(instance.provideCallStub(channel));
  }

  @Override
  public GeoServiceCoroutineStub get() {
    return provideClient(module, channelProvider.get());
  }
}
