/*
 * Dagger factory for RouteSelectionPresenter. It keeps one store-dispatcher provider, and each get
 * call reads it and constructs a new presenter.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.StoreDispatcher;

public final class RouteSelectionPresenterFactory implements Factory<RouteSelectionPresenter> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public RouteSelectionPresenterFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  public static RouteSelectionPresenterFactory create(
      Provider<StoreDispatcher> storeDispatcherProvider) {
    return new RouteSelectionPresenterFactory(storeDispatcherProvider);
  }

  /**
   * Direct construction from a resolved dispatcher; get delegates here.
   */
  public static RouteSelectionPresenter newInstance(StoreDispatcher storeDispatcher) {
    return new RouteSelectionPresenter(storeDispatcher);
  }

  @Override
  public RouteSelectionPresenter get() {
    // Reads the provider on every call, so repeated calls return distinct presenters.
    return newInstance(storeDispatcherProvider.get());
  }
}
