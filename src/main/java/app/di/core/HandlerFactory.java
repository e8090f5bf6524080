/*
 * Supplies HeadersInterceptor instances, each built around the RequestConfig taken from the one
 * stored provider. get resolves that provider on every call and passes the value to newInstance.
 */
package app.di.core;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HandlerFactory implements Factory<HeadersInterceptor> {
  private final Provider<api.RequestConfig> handlerProvider;

  public HandlerFactory(Provider<api.RequestConfig> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  public static HandlerFactory create(Provider<api.RequestConfig> handlerProvider) {
    return new HandlerFactory(handlerProvider);
  }

  public static HeadersInterceptor newInstance(api.RequestConfig handler) {
    return new HeadersInterceptor(handler);
  }

  @Override
  public HeadersInterceptor get() {
    return newInstance(handlerProvider.get());
  }
}
