package app.data.repository;

import C2.e_2;

import Ma.a_2;

import app.core.NavigationConfigSource;

import app.util.BaladLogger;

/**
 * Builds LocationRepositoryImpl from a NavigationConfigSource and a BaladLogger.
 */
public final class PoiMapperFactory implements e_2<LocationRepositoryImpl> {
  private final a_2<NavigationConfigSource> navigationConfigSourceProvider;

  private final a_2<BaladLogger> baladLoggerProvider;

  public PoiMapperFactory(
      a_2<NavigationConfigSource> navigationConfigSourceProvider,
      a_2<BaladLogger> baladLoggerProvider) {
    this.navigationConfigSourceProvider = navigationConfigSourceProvider;
    this.baladLoggerProvider = baladLoggerProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // A new LocationRepositoryImpl is built on each call; nothing is kept between calls.
    return newInstance(navigationConfigSourceProvider.get(), baladLoggerProvider.get());
  }

  public static PoiMapperFactory create(
      a_2<NavigationConfigSource> navigationConfigSourceProvider,
      a_2<BaladLogger> baladLoggerProvider) {
    return new PoiMapperFactory(navigationConfigSourceProvider, baladLoggerProvider);
  }

  /**
   * Direct construction with ready dependencies, in LocationRepositoryImpl constructor order.
   */
  public static LocationRepositoryImpl newInstance(NavigationConfigSource navigationConfigSource,
      BaladLogger baladLogger) {
    return new LocationRepositoryImpl(navigationConfigSource, baladLogger);
  }
}
