package app.data.repository;

import app.data.db.SuggestionDao;

import C2.e_2;

import Ma.a_2;

import app.mapper.NotificationDataMapper;

/**
 * Creates NotificationRepositoryImpl from a SuggestionDao and a NotificationDataMapper. Each get()
 * returns a new instance.
 */
public final class DataSourceFactory implements e_2<NotificationRepositoryImpl> {
  private final a_2<SuggestionDao> sourceProvider;

  /**
   * Holds the NotificationDataMapper source, not settings.
   */
  private final a_2<NotificationDataMapper> settingsProvider;

  public DataSourceFactory(a_2<SuggestionDao> paramProvider,
      a_2<NotificationDataMapper> paramProvider1) {
    this.sourceProvider = paramProvider;
    this.settingsProvider = paramProvider1;
  }

  public static DataSourceFactory create(a_2<SuggestionDao> paramProvider,
      a_2<NotificationDataMapper> paramProvider1) {
    return new DataSourceFactory(paramProvider, paramProvider1);
  }

  public static NotificationRepositoryImpl newInstance(SuggestionDao paramSuggestionDao, NotificationDataMapper paramNotificationDataMapper) {
    return new NotificationRepositoryImpl(paramSuggestionDao, paramNotificationDataMapper);
  }

  @Override
  public NotificationRepositoryImpl get() {
    return newInstance(this.sourceProvider.get(), this.settingsProvider.get());
  }
}
