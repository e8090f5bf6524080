/*
 * Dagger factory that builds a LogLocationMapper from an Android Context, a RequestConfig and an
 * IntegerProvider. It holds one Provider for each of them, and get() resolves all three and passes
 * them to createInstance, which calls the mapper's constructor. createInstance can also be called
 * directly with ready values.
 */
package app.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.RequestConfig;

import app.assets.IntegerProvider;

public final class ContextDependentFactory implements Factory<LogLocationMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<RequestConfig> requestConfigProvider;

  private final Provider<IntegerProvider> integerProviderProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public ContextDependentFactory(
      Provider<Context> contextProvider,
      Provider<RequestConfig> requestConfigProvider,
      Provider<IntegerProvider> integerProviderProvider) {

    this.contextProvider = contextProvider;

    this.requestConfigProvider = requestConfigProvider;

    this.integerProviderProvider = integerProviderProvider;
  }

  public static ContextDependentFactory create(
      Provider<Context> contextProvider,
      Provider<RequestConfig> requestConfigProvider,
      Provider<IntegerProvider> integerProviderProvider) {

    return new ContextDependentFactory(contextProvider, requestConfigProvider, integerProviderProvider);
  }

  public static LogLocationMapper createInstance(
      Context context, RequestConfig requestConfig, IntegerProvider integerProvider) {

    return new LogLocationMapper(context, requestConfig, integerProvider);
  }

  @Override
  public LogLocationMapper get() {

    // Providers are called left to right, Context first, and a new mapper is returned on each
    // call.
    return createInstance(contextProvider.get(), requestConfigProvider.get(), integerProviderProvider.get());
  }
}
