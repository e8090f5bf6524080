package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import app.http.tracing.ProgressInterceptor;
import app.http.tracing.SentryOkHttpInterceptor;
import api.RequestOptions;
import httpcache.Cache;
import cache.CacheInterceptor;
import okhttp3.OkHttpClient;
import java.util.concurrent.ExecutorService;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Supplies an OkHttpClient.Builder, not a built client, from
 * NetworkModule3.createHttpClientWithOptions, so callers can still change it before build(). This
 * variant takes RequestOptions, while OkHttpClientFactory2 and OkHttpClientFactory3 take
 * RequestConfig.
 */
public final class OkHttpClientFactory implements e_2<OkHttpClient.Builder> {
  private final NetworkModule3 module;

  private final a_2<RequestOptions> configProvider;

  private final a_2<Cache> cacheProvider;

  private final a_2<StethoInterceptor> stethoProvider;

  /**
   * Supplies the ProgressInterceptor that provide() receives as authInterceptor.
   */
  private final a_2<ProgressInterceptor> authProvider;

  /**
   * Supplies the CacheInterceptor that provide() receives as loggerInterceptor.
   */
  private final a_2<CacheInterceptor> loggerProvider;

  /**
   * Supplies the SentryOkHttpInterceptor that provide() receives as dispatcherInterceptor.
   */
  private final a_2<SentryOkHttpInterceptor> dispatcherProvider;

  private final a_2<ExecutorService> executorProvider;

  private final a_2<TrustManagerFactory> trustFactoryProvider;

  private final a_2<SSLContext> sslContextProvider;

  public OkHttpClientFactory(
      NetworkModule3 module,
      a_2<RequestOptions> configProvider,
      a_2<Cache> cacheProvider,
      a_2<StethoInterceptor> stethoProvider,
      a_2<ProgressInterceptor> authProvider,
      a_2<CacheInterceptor> loggerProvider,
      a_2<SentryOkHttpInterceptor> dispatcherProvider,
      a_2<ExecutorService> executorProvider,
      a_2<TrustManagerFactory> trustFactoryProvider,
      a_2<SSLContext> sslContextProvider
  ) {
    this.module = module;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.stethoProvider = stethoProvider;
    this.authProvider = authProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.executorProvider = executorProvider;
    this.trustFactoryProvider = trustFactoryProvider;
    this.sslContextProvider = sslContextProvider;
  }

  /**
   * All nine providers are asked on every call, and this class holds none of the results.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provide(module, configProvider.get(), cacheProvider.get(), stethoProvider.get(), authProvider.get(), loggerProvider.get(), dispatcherProvider.get(), executorProvider.get(), trustFactoryProvider.get(), sslContextProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule3 module,
      a_2<RequestOptions> configProvider, a_2<Cache> cacheProvider,
      a_2<StethoInterceptor> stethoProvider, a_2<ProgressInterceptor> authProvider,
      a_2<CacheInterceptor> loggerProvider, a_2<SentryOkHttpInterceptor> dispatcherProvider,
      a_2<ExecutorService> executorProvider,
      a_2<TrustManagerFactory> trustFactoryProvider,
      a_2<SSLContext> sslContextProvider) {
    return new OkHttpClientFactory(module, configProvider, cacheProvider, stethoProvider, authProvider, loggerProvider, dispatcherProvider, executorProvider, trustFactoryProvider, sslContextProvider);
  }

  /**
   * Argument order must match createHttpClientWithOptions, which receives these values as given.
   */
  public static OkHttpClient.Builder provide(NetworkModule3 instance, RequestOptions config,
      Cache cache, StethoInterceptor stethoInterceptor, ProgressInterceptor authInterceptor,
      CacheInterceptor loggerInterceptor, SentryOkHttpInterceptor dispatcherInterceptor,
      ExecutorService executor, TrustManagerFactory trustFactory,
      SSLContext sslContext) {
    return h_2.e(instance.createHttpClientWithOptions(config, cache, stethoInterceptor, authInterceptor, loggerInterceptor, dispatcherInterceptor, executor, trustFactory, sslContext));
  }
}
