/*
 * Dagger factory that builds a FasterRouteAlertActionCreator from one StoreDispatcher provider.
 * get asks the provider and passes the dispatcher to newInstance, which calls the constructor.
 */
package app.di.provider;

import app.core.StoreDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleProviderFactory implements Factory<FasterRouteAlertActionCreator> {
  private final Provider<StoreDispatcher> dispatcherProvider;

  public SingleProviderFactory(Provider<StoreDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FasterRouteAlertActionCreator get() {
    // Every call returns a new action creator, even when the provider hands back the same
    // dispatcher.
    return newInstance(dispatcherProvider.get());
  }

  public static SingleProviderFactory create(Provider<StoreDispatcher> dispatcherProvider) {
    return new SingleProviderFactory(dispatcherProvider);
  }

  public static FasterRouteAlertActionCreator newInstance(StoreDispatcher dispatcher) {
    return new FasterRouteAlertActionCreator(dispatcher);
  }
}
