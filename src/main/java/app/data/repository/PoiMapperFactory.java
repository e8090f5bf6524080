/*
 * Dagger factory for LocationRepositoryImpl, which needs a NavigationConfigSource and a
 * BaladLogger. The constructor and create store the two Providers. get reads both on each call and
 * builds a new repository through newInstance, which callers can also use with ready values.
 */
package app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.NavigationConfigSource;

import app.util.BaladLogger;

public final class PoiMapperFactory implements Factory<LocationRepositoryImpl> {
  private final Provider<NavigationConfigSource> navigationConfigSourceProvider;

  private final Provider<BaladLogger> baladLoggerProvider;

  public PoiMapperFactory(
      Provider<NavigationConfigSource> navigationConfigSourceProvider,
      Provider<BaladLogger> baladLoggerProvider) {
    this.navigationConfigSourceProvider = navigationConfigSourceProvider;
    this.baladLoggerProvider = baladLoggerProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // The config source is read before the logger, matching the constructor's parameter order.
    return newInstance(navigationConfigSourceProvider.get(), baladLoggerProvider.get());
  }

  public static PoiMapperFactory create(
      Provider<NavigationConfigSource> navigationConfigSourceProvider,
      Provider<BaladLogger> baladLoggerProvider) {
    return new PoiMapperFactory(navigationConfigSourceProvider, baladLoggerProvider);
  }

  public static LocationRepositoryImpl newInstance(NavigationConfigSource navigationConfigSource,
      BaladLogger baladLogger) {
    return new LocationRepositoryImpl(navigationConfigSource, baladLogger);
  }
}
