package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import io.grpc.O_2;
import secondary.SecondaryGrpc;

/**
 * Supplies a SecondaryStub, not a channel. GrpcModule.provideSecondaryBlockingStub builds it on
 * the O_2 value from channelProvider, which is requested on every get().
 */
public final class GrpcChannelFactory implements e_2<SecondaryGrpc.SecondaryStub> {
  private final GrpcModule module;

  private final a_2<O_2> channelProvider;

  public GrpcChannelFactory(GrpcModule module, a_2<O_2> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  @Override
  public SecondaryGrpc.SecondaryStub get() {
    return provide(module, channelProvider.get());
  }

  public static GrpcChannelFactory create(GrpcModule module, a_2<O_2> channelProvider) {
    return new GrpcChannelFactory(module, channelProvider);
  }

  public static SecondaryGrpc.SecondaryStub provide(GrpcModule instance, O_2 channel) {
    return h_2.e(instance.provideSecondaryBlockingStub(channel));
  }
}
