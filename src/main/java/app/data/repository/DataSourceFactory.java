/*
 * Dagger factory for NotificationRepositoryImpl. get() draws a SuggestionDao and a
 * NotificationDataMapper from its two providers and hands them to newInstance, so each call
 * constructs a separate repository around whatever instances those providers return.
 */
package app.data.repository;

import app.data.db.SuggestionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.mapper.NotificationDataMapper;

public final class DataSourceFactory implements Factory<NotificationRepositoryImpl> {
  private final Provider<SuggestionDao> sourceProvider;

  private final Provider<NotificationDataMapper> settingsProvider;

  public DataSourceFactory(Provider<SuggestionDao> paramProvider,
      Provider<NotificationDataMapper> paramProvider1) {
    this.sourceProvider = paramProvider;
    this.settingsProvider = paramProvider1;
  }

  public static DataSourceFactory create(Provider<SuggestionDao> paramProvider,
      Provider<NotificationDataMapper> paramProvider1) {
    return new DataSourceFactory(paramProvider, paramProvider1);
  }

  /**
   * Static path that skips the providers, so callers can pass already-built dependencies in
   * constructor order.
   */
  public static NotificationRepositoryImpl newInstance(SuggestionDao paramSuggestionDao, NotificationDataMapper paramNotificationDataMapper) {
    return new NotificationRepositoryImpl(paramSuggestionDao, paramNotificationDataMapper);
  }

  @Override
  public NotificationRepositoryImpl get() {
    return newInstance(this.sourceProvider.get(), this.settingsProvider.get());
  }
}
