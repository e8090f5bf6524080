package app.di2;

import C2.e_2;
import C2.h_2;
import app.di.core.SentryInterceptor;

/**
 * Supplies GrpcModule's SentryInterceptor. It has no inputs, so each get() simply calls
 * provideSentryInterceptor again.
 */
public final class ChannelFactory implements e_2<SentryInterceptor> {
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
    return h_2.e(instance.provideSentryInterceptor());
  }
}
