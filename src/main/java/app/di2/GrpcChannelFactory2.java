package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.di.core.AuthHeaderInterceptor;
import app.di.core.RefreshTokenInterceptor;
import app.di.core.SentryInterceptor;

import io.grpc.ManagedChannel;

import javax.net.ssl.SSLContext;

/**
 * Supplies an ManagedChannel from NetworkModule.createChannelWithAccountHeaders. ServerChannelFactory takes
 * the same inputs, but with a HeadersInterceptor in place of AuthHeaderInterceptor, and calls
 * createChannelWithHeaders.
 */
public final class GrpcChannelFactory2 implements dagger.internal.Factory<ManagedChannel> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AuthHeaderInterceptor> configProvider;

  private final javax.inject.Provider<RefreshTokenInterceptor> optionsProvider;

  private final javax.inject.Provider<SentryInterceptor> credentialsProvider;

  private final javax.inject.Provider<SSLContext> sslContextProvider;

  public GrpcChannelFactory2(NetworkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AuthHeaderInterceptor> configProvider,
      javax.inject.Provider<RefreshTokenInterceptor> optionsProvider,
      javax.inject.Provider<SentryInterceptor> credentialsProvider, javax.inject.Provider<SSLContext> sslContextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.optionsProvider = optionsProvider;
    this.credentialsProvider = credentialsProvider;
    this.sslContextProvider = sslContextProvider;
  }

  public static GrpcChannelFactory2 create(NetworkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AuthHeaderInterceptor> configProvider,
      javax.inject.Provider<RefreshTokenInterceptor> optionsProvider,
      javax.inject.Provider<SentryInterceptor> credentialsProvider, javax.inject.Provider<SSLContext> sslContextProvider) {
    return new GrpcChannelFactory2(module, contextProvider, configProvider, optionsProvider, credentialsProvider, sslContextProvider);
  }

  /**
   * Static so the channel can be built from ready values. The five inputs reach the module in the
   * order received.
   */
  public static ManagedChannel provideGrpcChannel(NetworkModule instance,
      Context context, AuthHeaderInterceptor config, RefreshTokenInterceptor options,
      SentryInterceptor credentials, SSLContext sslContext) {
    return Preconditions.checkNotNullFromProvides(instance.createChannelWithAccountHeaders(context, config, options, credentials, sslContext));
  }

  @Override
  public ManagedChannel get() {
    return provideGrpcChannel(module, contextProvider.get(), configProvider.get(), optionsProvider.get(), credentialsProvider.get(), sslContextProvider.get());
  }
}
