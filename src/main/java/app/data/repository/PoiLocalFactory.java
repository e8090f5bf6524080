package app.data.repository;

import C2.e_2;

import api.SearchTabApi;

import Ma.a_2;

/**
 * Builds SearchReviewRepositoryImpl, whose only dependency is a SearchTabApi.
 */
public final class PoiLocalFactory implements e_2<SearchReviewRepositoryImpl> {
  private final a_2<SearchTabApi> searchTabApiProvider;

  public PoiLocalFactory(a_2<SearchTabApi> searchTabApiProvider) {
    this.searchTabApiProvider = searchTabApiProvider;
  }

  @Override
  public SearchReviewRepositoryImpl get() {
    // A new instance is built on every call.
    return newInstance(searchTabApiProvider.get());
  }

  public static PoiLocalFactory create(a_2<SearchTabApi> searchTabApiProvider) {
    return new PoiLocalFactory(searchTabApiProvider);
  }

  public static SearchReviewRepositoryImpl newInstance(SearchTabApi searchTabApi) {
    return new SearchReviewRepositoryImpl(searchTabApi);
  }
}
