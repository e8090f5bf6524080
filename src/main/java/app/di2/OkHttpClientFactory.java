/*
 * Produces an OkHttpClient.Builder from a RequestOptions plus the same eight other inputs the
 * RequestConfig variants use: five interceptors, an ExecutorService, a TrustManagerFactory and an
 * SSLContext. get() pulls a value from each provider on every call and passes them, with the
 * module, to provide. provide calls HttpModule.buildClientFromRequestOptions and throws
 * NullPointerException through Preconditions.checkNotNullFromProvides if the module returns null.
 * Fields, constructor, get() and provide keep one parameter order, and the module receives the
 * values in that order.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import app.http.tracing.ProgressInterceptor;
import app.http.tracing.SentryOkHttpInterceptor;
import api.RequestOptions;
import okhttp3.logging.HttpLoggingInterceptor;
import cache.CacheInterceptor;
import okhttp3.OkHttpClient;
import java.util.concurrent.ExecutorService;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Supplies an OkHttpClient.Builder, not a built client, from
 * HttpModule.buildClientFromRequestOptions, so callers can still change it before build(). This
 * variant takes RequestOptions, while BuildClientFromRequestConfigCopyFactory and BuildClientFromRequestConfigFactory take
 * RequestConfig.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  private final Provider<RequestOptions> configProvider;

  /**
   * Holds the HttpLoggingInterceptor source whatever its name says; its value is the second module
   * argument, called cache in provide.
   */
  private final Provider<HttpLoggingInterceptor> cacheProvider;

  private final Provider<StethoInterceptor> stethoProvider;

  /**
   * Holds the ProgressInterceptor, passed fourth, as authInterceptor.
   */
  private final Provider<ProgressInterceptor> authProvider;

  /**
   * Holds the CacheInterceptor, passed fifth, as loggerInterceptor.
   */
  private final Provider<CacheInterceptor> loggerProvider;

  /**
   * Holds the SentryOkHttpInterceptor, passed sixth, as dispatcherInterceptor.
   */
  private final Provider<SentryOkHttpInterceptor> dispatcherProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<TrustManagerFactory> trustFactoryProvider;

  private final Provider<SSLContext> sslContextProvider;

  public OkHttpClientFactory(
      HttpModule module,
      Provider<RequestOptions> configProvider,
      Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<StethoInterceptor> stethoProvider,
      Provider<ProgressInterceptor> authProvider,
      Provider<CacheInterceptor> loggerProvider,
      Provider<SentryOkHttpInterceptor> dispatcherProvider,
      Provider<ExecutorService> executorProvider,
      Provider<TrustManagerFactory> trustFactoryProvider,
      Provider<SSLContext> sslContextProvider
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
   * Arguments are evaluated left to right, so configProvider runs first and sslContextProvider
   * last. A provider that throws stops every lookup after it, and the module method is never
   * reached.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provide(module, configProvider.get(), cacheProvider.get(), stethoProvider.get(), authProvider.get(), loggerProvider.get(), dispatcherProvider.get(), executorProvider.get(), trustFactoryProvider.get(), sslContextProvider.get());
  }

  /**
   * All ten parameters have distinct types, so putting them in the wrong order will not compile.
   */
  public static OkHttpClientFactory create(HttpModule module,
      Provider<RequestOptions> configProvider, Provider<HttpLoggingInterceptor> cacheProvider,
      Provider<StethoInterceptor> stethoProvider, Provider<ProgressInterceptor> authProvider,
      Provider<CacheInterceptor> loggerProvider, Provider<SentryOkHttpInterceptor> dispatcherProvider,
      Provider<ExecutorService> executorProvider,
      Provider<TrustManagerFactory> trustFactoryProvider,
      Provider<SSLContext> sslContextProvider) {
    return new OkHttpClientFactory(module, configProvider, cacheProvider, stethoProvider, authProvider, loggerProvider, dispatcherProvider, executorProvider, trustFactoryProvider, sslContextProvider);
  }

  /**
   * Usable directly with concrete values, bypassing the providers; the result must still be
   * non-null or a NullPointerException is thrown.
   */
  public static OkHttpClient.Builder provide(HttpModule instance, RequestOptions config,
      HttpLoggingInterceptor cache, StethoInterceptor stethoInterceptor, ProgressInterceptor authInterceptor,
      CacheInterceptor loggerInterceptor, SentryOkHttpInterceptor dispatcherInterceptor,
      ExecutorService executor, TrustManagerFactory trustFactory,
      SSLContext sslContext) {
    return Preconditions.checkNotNullFromProvides(instance.buildClientFromRequestOptions(config, cache, stethoInterceptor, authInterceptor, loggerInterceptor, dispatcherInterceptor, executor, trustFactory, sslContext));
  }
}
