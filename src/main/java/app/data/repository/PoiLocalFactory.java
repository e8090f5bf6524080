/*
 * Dagger factory that makes a SearchReviewRepositoryImpl from a single SearchTabApi. get reads the
 * held Provider on every call and passes the value to newInstance, so each call returns a new
 * repository.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.SearchTabApi;

import javax.inject.Provider;

public final class PoiLocalFactory implements Factory<SearchReviewRepositoryImpl> {
  private final Provider<SearchTabApi> searchTabApiProvider;

  public PoiLocalFactory(Provider<SearchTabApi> searchTabApiProvider) {
    this.searchTabApiProvider = searchTabApiProvider;
  }

  @Override
  public SearchReviewRepositoryImpl get() {
    return newInstance(searchTabApiProvider.get());
  }

  public static PoiLocalFactory create(Provider<SearchTabApi> searchTabApiProvider) {
    return new PoiLocalFactory(searchTabApiProvider);
  }

  public static SearchReviewRepositoryImpl newInstance(SearchTabApi searchTabApi) {
    return new SearchReviewRepositoryImpl(searchTabApi);
  }
}
