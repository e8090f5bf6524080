/*
 * Dagger factory that builds a new SearchActionCreator on every get, taking a StoreDispatcher from
 * its provider each time; newInstance builds one from an instance that is already at hand.
 */
package app.search.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.StoreDispatcher;

public final class SearchActionCreatorFactory implements Factory<SearchActionCreator> {
  private final Provider<StoreDispatcher> stateProvider;

  public SearchActionCreatorFactory(Provider<StoreDispatcher> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public static SearchActionCreatorFactory create(Provider<StoreDispatcher> stateProvider) {
    return new SearchActionCreatorFactory(stateProvider);
  }

  public static SearchActionCreator newInstance(StoreDispatcher state) {
    return new SearchActionCreator(state);
  }

  @Override
  public SearchActionCreator get() {
    return newInstance(stateProvider.get());
  }
}
