package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import appmeta.AppMetaGrpc;
import io.grpc.O_2;

/**
 * Supplies an AppMetaStub built by GrpcModule.provideBlockingStub on the O_2 value from
 * channelProvider.
 */
public final class GrpcStubFactory implements e_2<AppMetaGrpc.AppMetaStub> {
  private final GrpcModule module;

  private final a_2<O_2> channelProvider;

  public GrpcStubFactory(GrpcModule module, a_2<O_2> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  /**
   * The channel value is requested again on each call.
   */
  @Override
  public AppMetaGrpc.AppMetaStub get() {
    return provide(module, channelProvider.get());
  }

  public static GrpcStubFactory create(GrpcModule module, a_2<O_2> channelProvider) {
    return new GrpcStubFactory(module, channelProvider);
  }

  public static AppMetaGrpc.AppMetaStub provide(GrpcModule instance, O_2 channel) {
    return h_2.e(instance.provideBlockingStub(channel));
  }
}
