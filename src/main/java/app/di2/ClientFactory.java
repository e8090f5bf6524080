/*
 * Wires AppInfoApi into Dagger. get() fetches ServiceUrls, a Retrofit.Builder and an AppMetaStub
 * from three providers, in that order. provide then passes all three to
 * GrpcModule.provideAppInfoApi and guards the result with Preconditions.checkNotNullFromProvides,
 * which throws NullPointerException on null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.maps.ServiceUrls;
import appmeta.AppMetaGrpc;
import api.AppInfoApi;
import retrofit2.Retrofit;

/**
 * Supplies AppInfoApi from GrpcModule.provideAppInfoApi. That method takes both HTTP inputs
 * (ServiceUrls, Retrofit.Builder) and a gRPC AppMetaStub.
 */
public final class ClientFactory implements Factory<AppInfoApi> {
  private final GrpcModule module;

  /**
   * Supplies ServiceUrls, not a client; its value becomes the first module argument.
   */
  private final Provider<ServiceUrls> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Supplies the AppMetaStub that fills the last module argument; it yields a stub, not a channel.
   */
  private final Provider<AppMetaGrpc.AppMetaStub> channelProvider;

  public ClientFactory(
      GrpcModule module,
      Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> builderProvider,
      Provider<AppMetaGrpc.AppMetaStub> channelProvider
  ) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
    this.channelProvider = channelProvider;
  }

  @Override
  public AppInfoApi get() {
    return provide(module, clientProvider.get(), builderProvider.get(), channelProvider.get());
  }

  /**
   * Each call builds a new factory around the same module and providers; no instances are shared
   * through it.
   */
  public static ClientFactory create(GrpcModule module, Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> builderProvider, Provider<AppMetaGrpc.AppMetaStub> channelProvider) {
    return new ClientFactory(module, clientProvider, builderProvider, channelProvider);
  }

  public static AppInfoApi provide(GrpcModule instance, ServiceUrls client, Retrofit.Builder builder,
      AppMetaGrpc.AppMetaStub channel) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfoApi(client, builder, channel));
  }
}
