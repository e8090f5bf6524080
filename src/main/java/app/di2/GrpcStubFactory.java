/*
 * Exposes an AppMetaStub to Dagger. get() fetches a ManagedChannel from channelProvider each time
 * and passes it to provide, which calls GrpcModule.provideAppMetaStub and throws
 * NullPointerException if that returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import appmeta.AppMetaGrpc;
import io.grpc.ManagedChannel;

/**
 * Supplies an AppMetaStub built by GrpcModule.provideAppMetaStub on the ManagedChannel value from
 * channelProvider.
 */
public final class GrpcStubFactory implements Factory<AppMetaGrpc.AppMetaStub> {
  private final GrpcModule module;

  private final Provider<ManagedChannel> channelProvider;

  public GrpcStubFactory(GrpcModule module, Provider<ManagedChannel> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  @Override
  public AppMetaGrpc.AppMetaStub get() {
    return provide(module, channelProvider.get());
  }

  public static GrpcStubFactory create(GrpcModule module, Provider<ManagedChannel> channelProvider) {
    return new GrpcStubFactory(module, channelProvider);
  }

  /**
   * Uses the channel passed in with no lookup of its own; the same channel given twice still leads
   * to two module calls.
   */
  public static AppMetaGrpc.AppMetaStub provide(GrpcModule instance, ManagedChannel channel) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppMetaStub(channel));
  }
}
