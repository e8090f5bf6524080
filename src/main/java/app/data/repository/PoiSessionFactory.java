/*
 * Dagger factory for LogLocationRepositoryImpl, which takes a LocationLogger and a
 * LogLocationMapper. Both Providers are stored up front. Each get call reads them, logger first,
 * and builds a new repository through newInstance, the same static path a caller with ready
 * instances can use.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.LocationLogger;

import javax.inject.Provider;

import app.mapper.LogLocationMapper;

public final class PoiSessionFactory implements Factory<LogLocationRepositoryImpl> {
  private final Provider<LocationLogger> locationLoggerProvider;

  private final Provider<LogLocationMapper> logLocationMapperProvider;

  public PoiSessionFactory(Provider<LocationLogger> locationLoggerProvider,
      Provider<LogLocationMapper> logLocationMapperProvider) {
    this.locationLoggerProvider = locationLoggerProvider;
    this.logLocationMapperProvider = logLocationMapperProvider;
  }

  @Override
  public LogLocationRepositoryImpl get() {
    return newInstance(locationLoggerProvider.get(), logLocationMapperProvider.get());
  }

  public static PoiSessionFactory create(Provider<LocationLogger> locationLoggerProvider,
      Provider<LogLocationMapper> logLocationMapperProvider) {
    return new PoiSessionFactory(locationLoggerProvider, logLocationMapperProvider);
  }

  public static LogLocationRepositoryImpl newInstance(LocationLogger locationLogger,
      LogLocationMapper logLocationMapper) {
    // Nothing is cached; each call returns a new repository.
    return new LogLocationRepositoryImpl(locationLogger, logLocationMapper);
  }
}
