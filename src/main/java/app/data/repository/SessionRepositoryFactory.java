/*
 * Factory that builds a NavigationHistoryRepositoryImpl from three providers. The constructor
 * receives them positionally as history DAO, history mapper and location API. get resolves each
 * provider on every call and creates a new repository through newInstance.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LocationApi;

import app.data.db.NavigationHistoryDao;
import app.mapper.NavigationHistoryMapper;

public final class SessionRepositoryFactory implements Factory<NavigationHistoryRepositoryImpl> {
  private final Provider<NavigationHistoryDao> sourceProvider;

  /**
   * Supplies the NavigationHistoryMapper, the second constructor argument.
   */
  private final Provider<NavigationHistoryMapper> tokenProvider;

  /**
   * Supplies the LocationApi, the third constructor argument.
   */
  private final Provider<LocationApi> preferenceProvider;

  public SessionRepositoryFactory(Provider<NavigationHistoryDao> sourceProvider,
      Provider<NavigationHistoryMapper> tokenProvider,
      Provider<LocationApi> preferenceProvider) {
    this.sourceProvider = sourceProvider;
    this.tokenProvider = tokenProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static SessionRepositoryFactory create(Provider<NavigationHistoryDao> sourceProvider,
      Provider<NavigationHistoryMapper> tokenProvider,
      Provider<LocationApi> preferenceProvider) {
    return new SessionRepositoryFactory(sourceProvider, tokenProvider, preferenceProvider);
  }

  public static NavigationHistoryRepositoryImpl newInstance(NavigationHistoryDao source,
      NavigationHistoryMapper token, LocationApi preference) {
    return new NavigationHistoryRepositoryImpl(source, token, preference);
  }

  @Override
  public NavigationHistoryRepositoryImpl get() {
    // Provider order here must match the constructor's parameter order.
    return newInstance(sourceProvider.get(), tokenProvider.get(), preferenceProvider.get());
  }
}
