package app.data.repository;

import C2.e_2;

import api.LocationLogger;

import Ma.a_2;

import app.mapper.LogLocationMapper;

/**
 * Builds LogLocationRepositoryImpl from a LocationLogger and a LogLocationMapper.
 */
public final class PoiSessionFactory implements e_2<LogLocationRepositoryImpl> {
  private final a_2<LocationLogger> locationLoggerProvider;

  private final a_2<LogLocationMapper> logLocationMapperProvider;

  public PoiSessionFactory(a_2<LocationLogger> locationLoggerProvider,
      a_2<LogLocationMapper> logLocationMapperProvider) {
    this.locationLoggerProvider = locationLoggerProvider;
    this.logLocationMapperProvider = logLocationMapperProvider;
  }

  @Override
  public LogLocationRepositoryImpl get() {
    // Each call yields a new LogLocationRepositoryImpl, so no state is shared between calls here.
    return newInstance(locationLoggerProvider.get(), logLocationMapperProvider.get());
  }

  public static PoiSessionFactory create(a_2<LocationLogger> locationLoggerProvider,
      a_2<LogLocationMapper> logLocationMapperProvider) {
    return new PoiSessionFactory(locationLoggerProvider, logLocationMapperProvider);
  }

  /**
   * Static construction path with the dependencies supplied directly.
   */
  public static LogLocationRepositoryImpl newInstance(LocationLogger locationLogger,
      LogLocationMapper logLocationMapper) {
    return new LogLocationRepositoryImpl(locationLogger, logLocationMapper);
  }
}
