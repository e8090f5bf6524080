package app.mapper;

import android.content.Context;

import C2.e_2;

import Ma.a_2;

import api.RequestConfig;

import app.assets.IntegerProvider;

/**
 * Builds a new LogLocationMapper per get(), pulling Context, RequestConfig and IntegerProvider
 * from their providers each time.
 */
public final class ContextDependentFactory implements e_2<LogLocationMapper> {
  private final a_2<Context> contextProvider;

  private final a_2<RequestConfig> requestConfigProvider;

  private final a_2<IntegerProvider> integerProviderProvider;

  public ContextDependentFactory(
      a_2<Context> contextProvider,
      a_2<RequestConfig> requestConfigProvider,
      a_2<IntegerProvider> integerProviderProvider) {

    this.contextProvider = contextProvider;

    this.requestConfigProvider = requestConfigProvider;

    this.integerProviderProvider = integerProviderProvider;
  }

  public static ContextDependentFactory create(
      a_2<Context> contextProvider,
      a_2<RequestConfig> requestConfigProvider,
      a_2<IntegerProvider> integerProviderProvider) {

    return new ContextDependentFactory(contextProvider, requestConfigProvider, integerProviderProvider);
  }

  /**
   * Argument order must follow LogLocationMapper's constructor; all three types differ, so swapped
   * arguments fail to compile.
   */
  public static LogLocationMapper createInstance(
      Context context, RequestConfig requestConfig, IntegerProvider integerProvider) {

    return new LogLocationMapper(context, requestConfig, integerProvider);
  }

  @Override
  public LogLocationMapper get() {

    return createInstance(contextProvider.get(), requestConfigProvider.get(), integerProviderProvider.get());
  }
}
