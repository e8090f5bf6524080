package app.di2;

import C2.h_2;

import android.content.Context;

import app.di.core.HeadersInterceptor;
import app.di.core.RefreshTokenInterceptor;
import app.di.core.SentryInterceptor;

import io.grpc.O_2;

import javax.net.ssl.SSLContext;

/**
 * Supplies an O_2 from NetworkModule.createChannelWithHeaders. It has the same shape as
 * GrpcChannelFactory2, which takes an AuthHeaderInterceptor instead of HeadersInterceptor and
 * calls createChannelWithAccountHeaders.
 */
public final class ServerChannelFactory implements C2.e_2<O_2> {
  private final NetworkModule module;

  private final Ma.a_2<Context> contextProvider;

  private final Ma.a_2<HeadersInterceptor> configProvider;

  private final Ma.a_2<RefreshTokenInterceptor> optionsProvider;

  private final Ma.a_2<SentryInterceptor> credentialsProvider;

  private final Ma.a_2<SSLContext> sslContextProvider;

  public ServerChannelFactory(NetworkModule module, Ma.a_2<Context> contextProvider,
      Ma.a_2<HeadersInterceptor> configProvider,
      Ma.a_2<RefreshTokenInterceptor> optionsProvider,
      Ma.a_2<SentryInterceptor> credentialsProvider, Ma.a_2<SSLContext> sslContextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.optionsProvider = optionsProvider;
    this.credentialsProvider = credentialsProvider;
    this.sslContextProvider = sslContextProvider;
  }

  public static ServerChannelFactory create(NetworkModule module,
      Ma.a_2<Context> contextProvider, Ma.a_2<HeadersInterceptor> configProvider,
      Ma.a_2<RefreshTokenInterceptor> optionsProvider,
      Ma.a_2<SentryInterceptor> credentialsProvider, Ma.a_2<SSLContext> sslContextProvider) {
    return new ServerChannelFactory(module, contextProvider, configProvider, optionsProvider, credentialsProvider, sslContextProvider);
  }

  /**
   * Static so a channel can be built from ready values. The inputs reach the module in the order
   * received.
   */
  public static O_2 provideServerChannel(NetworkModule instance,
      Context context, HeadersInterceptor config, RefreshTokenInterceptor options,
      SentryInterceptor credentials, SSLContext sslContext) {
    return h_2.e(instance.createChannelWithHeaders(context, config, options, credentials, sslContext));
  }

  @Override
  public O_2 get() {
    return provideServerChannel(module, contextProvider.get(), configProvider.get(), optionsProvider.get(), credentialsProvider.get(), sslContextProvider.get());
  }
}
