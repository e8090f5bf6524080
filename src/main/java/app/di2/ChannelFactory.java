/*
 * Supplies a SentryInterceptor, not a channel, from GrpcModule.provideSentryInterceptor. It has no
 * provider inputs, so get() just calls provide with the module, and provide throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di.core.SentryInterceptor;

public final class ChannelFactory implements Factory<SentryInterceptor> {
  private final GrpcModule module;

  public ChannelFactory(GrpcModule module) {
    this.module = module;
  }

  @Override
  public SentryInterceptor get() {
    return provide(module);
  }

  public static ChannelFactory create(GrpcModule module) {
    return new ChannelFactory(module);
  }

  public static SentryInterceptor provide(GrpcModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSentryInterceptor());
  }
}
