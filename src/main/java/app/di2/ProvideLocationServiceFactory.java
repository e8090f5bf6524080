/*
 * Combines two inputs into a CacheInterceptor: get() reads the Context first and the CachePolicy
 * second, then passes both to HttpModule.createCacheInterceptor. No interceptor is stored here, so
 * each get() asks the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import cache.CacheInterceptor;
import cache.CachePolicy;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a CacheInterceptor from HttpModule.createCacheInterceptor, built from a Context and a
 * CachePolicy.
 */
public final class ProvideLocationServiceFactory implements Factory<CacheInterceptor> {
  private final HttpModule module;

  private final Provider<Context> contextProvider;

  /**
   * Source of the CachePolicy handed to createCacheInterceptor as its options argument.
   */
  private final Provider<CachePolicy> optionsProvider;

  public ProvideLocationServiceFactory(HttpModule module, Provider<Context> contextProvider,
      Provider<CachePolicy> optionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public CacheInterceptor get() {
    return provideLocationService(module, contextProvider.get(), optionsProvider.get());
  }

  public static ProvideLocationServiceFactory create(HttpModule module,
      Provider<Context> contextProvider, Provider<CachePolicy> optionsProvider) {
    return new ProvideLocationServiceFactory(module, contextProvider, optionsProvider);
  }

  public static CacheInterceptor provideLocationService(HttpModule module, Context context,
      CachePolicy options) {
    // A null interceptor from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.createCacheInterceptor(context, options));
  }
}
