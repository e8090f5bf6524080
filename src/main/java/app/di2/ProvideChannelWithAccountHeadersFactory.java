/*
 * Builds a gRPC ManagedChannel from six provided inputs. get() resolves the Context,
 * AuthHeaderInterceptor, RefreshTokenInterceptor, SentryInterceptor, SSLContext and ServiceUrls in
 * that order. It passes them with module to provideGrpcChannel, which calls
 * NetworkModule.createChannelWithAccountHeaders and rejects a null channel. The constructor and
 * create only store the providers, so nothing is built until get() runs.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.di.core.AuthHeaderInterceptor;
import app.di.core.RefreshTokenInterceptor;
import app.di.core.SentryInterceptor;

import io.grpc.ManagedChannel;

import javax.net.ssl.SSLContext;

import app.maps.ServiceUrls;

/**
 * Supplies an ManagedChannel from NetworkModule.createChannelWithAccountHeaders. ServerChannelFactory takes
 * the same inputs, but with a HeadersInterceptor in place of AuthHeaderInterceptor, and calls
 * createChannelWithHeaders.
 */
public final class ProvideChannelWithAccountHeadersFactory implements dagger.internal.Factory<ManagedChannel> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the AuthHeaderInterceptor, passed on as the config argument.
   */
  private final javax.inject.Provider<AuthHeaderInterceptor> configProvider;

  /**
   * Supplies the RefreshTokenInterceptor, passed on as the options argument.
   */
  private final javax.inject.Provider<RefreshTokenInterceptor> optionsProvider;

  /**
   * Supplies the SentryInterceptor, passed on as the credentials argument.
   */
  private final javax.inject.Provider<SentryInterceptor> credentialsProvider;

  private final javax.inject.Provider<SSLContext> sslContextProvider;

  private final javax.inject.Provider<ServiceUrls> serviceUrlsProvider;

  public ProvideChannelWithAccountHeadersFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AuthHeaderInterceptor> configProvider,
      javax.inject.Provider<RefreshTokenInterceptor> optionsProvider,
      javax.inject.Provider<SentryInterceptor> credentialsProvider, javax.inject.Provider<SSLContext> sslContextProvider, javax.inject.Provider<ServiceUrls> serviceUrlsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.optionsProvider = optionsProvider;
    this.credentialsProvider = credentialsProvider;
    this.sslContextProvider = sslContextProvider;
    this.serviceUrlsProvider = serviceUrlsProvider;
  }

  public static ProvideChannelWithAccountHeadersFactory create(NetworkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AuthHeaderInterceptor> configProvider,
      javax.inject.Provider<RefreshTokenInterceptor> optionsProvider,
      javax.inject.Provider<SentryInterceptor> credentialsProvider, javax.inject.Provider<SSLContext> sslContextProvider, javax.inject.Provider<ServiceUrls> serviceUrlsProvider) {
    return new ProvideChannelWithAccountHeadersFactory(module, contextProvider, configProvider, optionsProvider, credentialsProvider, sslContextProvider, serviceUrlsProvider);
  }

  public static ManagedChannel provideGrpcChannel(NetworkModule instance,
      Context context, AuthHeaderInterceptor config, RefreshTokenInterceptor options,
      SentryInterceptor credentials, SSLContext sslContext, ServiceUrls serviceUrls) {
    // The arguments go to the module in the order of this method's parameters. A null channel from
    // the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createChannelWithAccountHeaders(context, config, options, credentials, sslContext, serviceUrls));
  }

  @Override
  public ManagedChannel get() {
    // This factory keeps no channel, so each get() calls every provider and then
    // createChannelWithAccountHeaders again.
    return provideGrpcChannel(module, contextProvider.get(), configProvider.get(), optionsProvider.get(), credentialsProvider.get(), sslContextProvider.get(), serviceUrlsProvider.get());
  }
}
