package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.maps.ServiceUrls;
import appmeta.AppMetaGrpc;
import api.AppInfoApi;
import retrofit2.Retrofit;

/**
 * Supplies AppInfoApi from GrpcModule.provideServices. That method takes both HTTP inputs
 * (ServiceUrls, Retrofit.Builder) and a gRPC AppMetaStub.
 */
public final class ClientFactory implements e_2<AppInfoApi> {
  private final GrpcModule module;

  private final a_2<ServiceUrls> clientProvider;

  private final a_2<Retrofit.Builder> builderProvider;

  /**
   * Yields an AppMetaStub, which provide() receives as its channel argument.
   */
  private final a_2<AppMetaGrpc.AppMetaStub> channelProvider;

  public ClientFactory(
      GrpcModule module,
      a_2<ServiceUrls> clientProvider,
      a_2<Retrofit.Builder> builderProvider,
      a_2<AppMetaGrpc.AppMetaStub> channelProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
    this.channelProvider = channelProvider;
  }

  /**
   * All three providers are queried on every call, in provide()'s parameter order.
   */
  @Override
  public AppInfoApi get() {
    return provide(module, clientProvider.get(), builderProvider.get(), channelProvider.get());
  }

  public static ClientFactory create(GrpcModule module, a_2<ServiceUrls> clientProvider,
      a_2<Retrofit.Builder> builderProvider, a_2<AppMetaGrpc.AppMetaStub> channelProvider) {
    return new ClientFactory(module, clientProvider, builderProvider, channelProvider);
  }

  public static AppInfoApi provide(GrpcModule instance, ServiceUrls client, Retrofit.Builder builder,
      AppMetaGrpc.AppMetaStub channel) {
    return h_2.e(instance.provideServices(client, builder, channel));
  }
}
