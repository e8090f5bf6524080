/*
 * Factory that creates a PerformanceLogsRepositoryImpl around a LogStorage. Each get call resolves
 * the provider and builds a new instance through newInstance.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.LogStorage;

import javax.inject.Provider;

public final class PlacesStoreFactory implements Factory<PerformanceLogsRepositoryImpl> {
  private final Provider<LogStorage> sourceProvider;

  public PlacesStoreFactory(Provider<LogStorage> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlacesStoreFactory create(Provider<LogStorage> sourceProvider) {
    return new PlacesStoreFactory(sourceProvider);
  }

  public static PerformanceLogsRepositoryImpl newInstance(LogStorage source) {
    return new PerformanceLogsRepositoryImpl(source);
  }

  @Override
  public PerformanceLogsRepositoryImpl get() {
    // Nothing is cached; the provider is resolved again per call.
    return newInstance(sourceProvider.get());
  }
}
