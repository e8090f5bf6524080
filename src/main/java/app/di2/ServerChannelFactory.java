/*
 * Builds a gRPC ManagedChannel from six provided inputs. get() resolves the Context,
 * HeadersInterceptor, RefreshTokenInterceptor, SentryInterceptor, SSLContext and ServiceUrls in
 * that order. It passes them with module to provideServerChannel, which calls
 * NetworkModule.createChannelWithHeaders. The constructor and create only store the providers, so
 * no channel exists before the first get().
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.di.core.HeadersInterceptor;
import app.di.core.RefreshTokenInterceptor;
import app.di.core.SentryInterceptor;

import io.grpc.ManagedChannel;

import javax.net.ssl.SSLContext;

import app.maps.ServiceUrls;

/**
 * Supplies an ManagedChannel from NetworkModule.createChannelWithHeaders. It has the same shape as
 * ProvideChannelWithAccountHeadersFactory, which takes an AuthHeaderInterceptor instead of HeadersInterceptor and
 * calls createChannelWithAccountHeaders.
 */
public final class ServerChannelFactory implements dagger.internal.Factory<ManagedChannel> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the HeadersInterceptor, passed on as the config argument.
   */
  private final javax.inject.Provider<HeadersInterceptor> configProvider;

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

  public ServerChannelFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<HeadersInterceptor> configProvider,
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

  public static ServerChannelFactory create(NetworkModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<HeadersInterceptor> configProvider,
      javax.inject.Provider<RefreshTokenInterceptor> optionsProvider,
      javax.inject.Provider<SentryInterceptor> credentialsProvider, javax.inject.Provider<SSLContext> sslContextProvider, javax.inject.Provider<ServiceUrls> serviceUrlsProvider) {
    return new ServerChannelFactory(module, contextProvider, configProvider, optionsProvider, credentialsProvider, sslContextProvider, serviceUrlsProvider);
  }

  public static ManagedChannel provideServerChannel(NetworkModule instance,
      Context context, HeadersInterceptor config, RefreshTokenInterceptor options,
      SentryInterceptor credentials, SSLContext sslContext, ServiceUrls serviceUrls) {
    // The six values reach createChannelWithHeaders in this parameter order. If that method
    // returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createChannelWithHeaders(context, config, options, credentials, sslContext, serviceUrls));
  }

  @Override
  public ManagedChannel get() {
    // No channel is stored here; each call resolves every provider again and asks the module for a
    // new result.
    return provideServerChannel(module, contextProvider.get(), configProvider.get(), optionsProvider.get(), credentialsProvider.get(), sslContextProvider.get(), serviceUrlsProvider.get());
  }
}
