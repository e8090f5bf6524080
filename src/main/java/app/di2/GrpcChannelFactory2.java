package app.di2;

import C2.h_2;

import android.content.Context;

import app.di.core.AuthHeaderInterceptor;
import app.di.core.RefreshTokenInterceptor;
import app.di.core.SentryInterceptor;

import io.grpc.O_2;

import javax.net.ssl.SSLContext;

/**
 * Supplies an O_2 from NetworkModule.createChannelWithAccountHeaders. ServerChannelFactory takes
 * the same inputs, but with a HeadersInterceptor in place of AuthHeaderInterceptor, and calls
 * createChannelWithHeaders.
 */
public final class GrpcChannelFactory2 implements C2.e_2<O_2> {
  private final NetworkModule module;

  private final Ma.a_2<Context> contextProvider;

  private final Ma.a_2<AuthHeaderInterceptor> configProvider;

  private final Ma.a_2<RefreshTokenInterceptor> optionsProvider;

  private final Ma.a_2<SentryInterceptor> credentialsProvider;

  private final Ma.a_2<SSLContext> sslContextProvider;

  public GrpcChannelFactory2(NetworkModule module, Ma.a_2<Context> contextProvider,
      Ma.a_2<AuthHeaderInterceptor> configProvider,
      Ma.a_2<RefreshTokenInterceptor> optionsProvider,
      Ma.a_2<SentryInterceptor> credentialsProvider, Ma.a_2<SSLContext> sslContextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.optionsProvider = optionsProvider;
    this.credentialsProvider = credentialsProvider;
    this.sslContextProvider = sslContextProvider;
  }

  public static GrpcChannelFactory2 create(NetworkModule module, Ma.a_2<Context> contextProvider,
      Ma.a_2<AuthHeaderInterceptor> configProvider,
      Ma.a_2<RefreshTokenInterceptor> optionsProvider,
      Ma.a_2<SentryInterceptor> credentialsProvider, Ma.a_2<SSLContext> sslContextProvider) {
    return new GrpcChannelFactory2(module, contextProvider, configProvider, optionsProvider, credentialsProvider, sslContextProvider);
  }

  /**
   * Static so the channel can be built from ready values. The five inputs reach the module in the
   * order received.
   */
  public static O_2 provideGrpcChannel(NetworkModule instance,
      Context context, AuthHeaderInterceptor config, RefreshTokenInterceptor options,
      SentryInterceptor credentials, SSLContext sslContext) {
    return h_2.e(instance.createChannelWithAccountHeaders(context, config, options, credentials, sslContext));
  }

  @Override
  public O_2 get() {
    return provideGrpcChannel(module, contextProvider.get(), configProvider.get(), optionsProvider.get(), credentialsProvider.get(), sslContextProvider.get());
  }
}
