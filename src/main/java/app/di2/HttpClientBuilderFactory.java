package app.di2;

import C2.h_2;
import httpcache.HttpCache;
import api.RequestConfig;
import app.http.tracing.HttpConnectionPool;
import app.http.tracing.ProgressInterceptor;
import app.http.tracing.SentryOkHttpInterceptor;
import cache.CacheInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient.Builder made by NetworkModule3.createHttpClientBuilder from ten
 * provided inputs, among them the cache, several interceptors, an ExecutorService, a
 * TrustManagerFactory and an SSLContext.
 */
public final class HttpClientBuilderFactory implements C2.e_2<OkHttpClient.Builder> {
  private final NetworkModule3 module;

  private final Ma.a_2<RequestConfig> configProvider;

  private final Ma.a_2<HttpCache> cacheProvider;

  private final Ma.a_2<StethoInterceptor> interceptorProvider;

  private final Ma.a_2<HttpConnectionPool> connectionPoolProvider;

  private final Ma.a_2<ProgressInterceptor> connectionSpecProvider;

  private final Ma.a_2<CacheInterceptor> protocolProvider;

  private final Ma.a_2<SentryOkHttpInterceptor> dispatcherProvider;

  private final Ma.a_2<ExecutorService> executorProvider;

  private final Ma.a_2<TrustManagerFactory> trustManagerProvider;

  private final Ma.a_2<SSLContext> sslContextProvider;

  /**
   * Each provider is stored unread. None is asked until get(), so building this factory touches no
   * dependency.
   */
  public HttpClientBuilderFactory(NetworkModule3 module,
      Ma.a_2<RequestConfig> configProvider, Ma.a_2<HttpCache> cacheProvider,
      Ma.a_2<StethoInterceptor> interceptorProvider,
      Ma.a_2<HttpConnectionPool> connectionPoolProvider,
      Ma.a_2<ProgressInterceptor> connectionSpecProvider,
      Ma.a_2<CacheInterceptor> protocolProvider,
      Ma.a_2<SentryOkHttpInterceptor> dispatcherProvider,
      Ma.a_2<ExecutorService> executorProvider,
      Ma.a_2<TrustManagerFactory> trustManagerProvider, Ma.a_2<SSLContext> sslContextProvider) {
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

  public static HttpClientBuilderFactory create(NetworkModule3 module,
      Ma.a_2<RequestConfig> configProvider, Ma.a_2<HttpCache> cacheProvider,
      Ma.a_2<StethoInterceptor> interceptorProvider,
      Ma.a_2<HttpConnectionPool> connectionPoolProvider,
      Ma.a_2<ProgressInterceptor> connectionSpecProvider,
      Ma.a_2<CacheInterceptor> protocolProvider,
      Ma.a_2<SentryOkHttpInterceptor> dispatcherProvider, Ma.a_2<ExecutorService> executorProvider,
      Ma.a_2<TrustManagerFactory> trustManagerProvider, Ma.a_2<SSLContext> sslContextProvider) {
    return new HttpClientBuilderFactory(module, configProvider, cacheProvider, interceptorProvider, connectionPoolProvider, connectionSpecProvider, protocolProvider, dispatcherProvider, executorProvider, trustManagerProvider, sslContextProvider);
  }

  /**
   * Static so a caller holding the module and all ten values can build the builder without a
   * factory. Arguments pass straight through in the order createHttpClientBuilder declares them.
   */
  public static OkHttpClient.Builder provideHttpClientBuilder(NetworkModule3 instance,
      RequestConfig config, HttpCache cache, StethoInterceptor interceptor,
      HttpConnectionPool connectionPool, ProgressInterceptor connectionSpec,
      CacheInterceptor protocol, SentryOkHttpInterceptor dispatcher, ExecutorService executor,
      TrustManagerFactory trustManager, SSLContext sslContext) {
    return h_2.e(instance.createHttpClientBuilder(config, cache, interceptor, connectionPool, connectionSpec, protocol, dispatcher, executor, trustManager, sslContext));
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideHttpClientBuilder(module, configProvider.get(), cacheProvider.get(), interceptorProvider.get(), connectionPoolProvider.get(), connectionSpecProvider.get(), protocolProvider.get(), dispatcherProvider.get(), executorProvider.get(), trustManagerProvider.get(), sslContextProvider.get());
  }
}
