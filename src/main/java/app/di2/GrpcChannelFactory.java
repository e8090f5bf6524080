/*
 * Supplies a LogServiceBlockingStub by passing the ManagedChannel from channelProvider to
 * GrpcModule.provideLogServiceBlockingStub. provide then checks the result with
 * Preconditions.checkNotNullFromProvides, which throws NullPointerException on null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.grpc.ManagedChannel;
import logs.LogServiceGrpc;

/**
 * Supplies a SecondaryStub, not a channel. GrpcModule.provideLogServiceBlockingStub builds it on
 * the ManagedChannel value from channelProvider, which is requested on every get().
 */
public final class GrpcChannelFactory implements Factory<LogServiceGrpc.LogServiceBlockingStub> {
  private final GrpcModule module;

  private final Provider<ManagedChannel> channelProvider;

  public GrpcChannelFactory(GrpcModule module, Provider<ManagedChannel> channelProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
  }

  @Override
  public LogServiceGrpc.LogServiceBlockingStub get() {
    return provide(module, channelProvider.get());
  }

  public static GrpcChannelFactory create(GrpcModule module, Provider<ManagedChannel> channelProvider) {
    return new GrpcChannelFactory(module, channelProvider);
  }

  /**
   * Static path for callers that already hold a channel; since no factory instance is involved,
   * channelProvider is not consulted.
   */
  public static LogServiceGrpc.LogServiceBlockingStub provide(GrpcModule instance, ManagedChannel channel) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogServiceBlockingStub(channel));
  }
}
