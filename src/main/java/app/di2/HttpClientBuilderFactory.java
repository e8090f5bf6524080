/*
 * Assembles the OkHttpClient.Builder used for HTTP calls. The constructor and create only store
 * the module and ten providers. get() resolves every provider left to right, from configProvider
 * to sslContextProvider, and hands the values with module to provideHttpClientBuilder. That static
 * method passes them on unchanged to HttpModule.buildClientWithSessionInterceptor and turns a null
 * result into a NullPointerException. ProvideOkHttpClientFactory takes a Builder of this type and
 * turns it into an OkHttpClient.
 */
package app.di2;

import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;
import api.RequestConfig;
import app.http.tracing.SessionInterceptor;
import app.http.tracing.ProgressInterceptor;
import app.http.tracing.SentryOkHttpInterceptor;
import cache.CacheInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient.Builder made by HttpModule.buildClientWithSessionInterceptor from ten
 * provided inputs, among them the cache, several interceptors, an ExecutorService, a
 * TrustManagerFactory and an SSLContext.
 */
public final class HttpClientBuilderFactory implements dagger.internal.Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  private final javax.inject.Provider<RequestConfig> configProvider;

  /**
   * Supplies the HttpLoggingInterceptor, which the module receives as the cache argument.
   */
  private final javax.inject.Provider<HttpLoggingInterceptor> cacheProvider;

  /**
   * Supplies the StethoInterceptor, passed on as the interceptor argument.
   */
  private final javax.inject.Provider<StethoInterceptor> interceptorProvider;

  /**
   * Supplies the SessionInterceptor, passed on as connectionPool.
   */
  private final javax.inject.Provider<SessionInterceptor> connectionPoolProvider;

  /**
   * Supplies the ProgressInterceptor, passed on as connectionSpec.
   */
  private final javax.inject.Provider<ProgressInterceptor> connectionSpecProvider;

  /**
   * Supplies the CacheInterceptor, passed on as protocol.
   */
  private final javax.inject.Provider<CacheInterceptor> protocolProvider;

  /**
   * Supplies the SentryOkHttpInterceptor, passed on as dispatcher.
   */
  private final javax.inject.Provider<SentryOkHttpInterceptor> dispatcherProvider;

  /**
   * Supplies the ExecutorService handed to the module as executor.
   */
  private final javax.inject.Provider<ExecutorService> executorProvider;

  private final javax.inject.Provider<TrustManagerFactory> trustManagerProvider;

  private final javax.inject.Provider<SSLContext> sslContextProvider;

  public HttpClientBuilderFactory(HttpModule module,
      javax.inject.Provider<RequestConfig> configProvider, javax.inject.Provider<HttpLoggingInterceptor> cacheProvider,
      javax.inject.Provider<StethoInterceptor> interceptorProvider,
      javax.inject.Provider<SessionInterceptor> connectionPoolProvider,
      javax.inject.Provider<ProgressInterceptor> connectionSpecProvider,
      javax.inject.Provider<CacheInterceptor> protocolProvider,
      javax.inject.Provider<SentryOkHttpInterceptor> dispatcherProvider,
      javax.inject.Provider<ExecutorService> executorProvider,
      javax.inject.Provider<TrustManagerFactory> trustManagerProvider, javax.inject.Provider<SSLContext> sslContextProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
    this.connectionPoolProvider = connectionPoolProvider;
    this.connectionSpecProvider = connectionSpecProvider;
    this.protocolProvider = protocolProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.executorProvider = executorProvider;
    this.trustManagerProvider = trustManagerProvider;
    this.sslContextProvider = sslContextProvider;
  }

  public static HttpClientBuilderFactory create(HttpModule module,
      javax.inject.Provider<RequestConfig> configProvider, javax.inject.Provider<HttpLoggingInterceptor> cacheProvider,
      javax.inject.Provider<StethoInterceptor> interceptorProvider,
      javax.inject.Provider<SessionInterceptor> connectionPoolProvider,
      javax.inject.Provider<ProgressInterceptor> connectionSpecProvider,
      javax.inject.Provider<CacheInterceptor> protocolProvider,
      javax.inject.Provider<SentryOkHttpInterceptor> dispatcherProvider, javax.inject.Provider<ExecutorService> executorProvider,
      javax.inject.Provider<TrustManagerFactory> trustManagerProvider, javax.inject.Provider<SSLContext> sslContextProvider) {
    return new HttpClientBuilderFactory(module, configProvider, cacheProvider, interceptorProvider, connectionPoolProvider, connectionSpecProvider, protocolProvider, dispatcherProvider, executorProvider, trustManagerProvider, sslContextProvider);
  }

  public static OkHttpClient.Builder provideHttpClientBuilder(HttpModule instance,
      RequestConfig config, HttpLoggingInterceptor cache, StethoInterceptor interceptor,
      SessionInterceptor connectionPool, ProgressInterceptor connectionSpec,
      CacheInterceptor protocol, SentryOkHttpInterceptor dispatcher, ExecutorService executor,
      TrustManagerFactory trustManager, SSLContext sslContext) {
    // The ten values keep their parameter order on the way to buildClientWithSessionInterceptor. A
    // change to that method's parameter list therefore has to be made here, in get(), in the
    // constructor and in create.
    return Preconditions.checkNotNullFromProvides(instance.buildClientWithSessionInterceptor(config, cache, interceptor, connectionPool, connectionSpec, protocol, dispatcher, executor, trustManager, sslContext));
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call asks all ten providers again before the module runs. If one provider throws, the
    // providers after it are not asked and no builder is returned.
    return provideHttpClientBuilder(module, configProvider.get(), cacheProvider.get(), interceptorProvider.get(), connectionPoolProvider.get(), connectionSpecProvider.get(), protocolProvider.get(), dispatcherProvider.get(), executorProvider.get(), trustManagerProvider.get(), sslContextProvider.get());
  }
}
