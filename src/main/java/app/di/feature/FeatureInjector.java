package app.di.feature;

import app.util.AppLogger;

public final class FeatureInjector {

  /**
   * The value is stored in appLogger, and any earlier value is overwritten.
   */
  public static void injectStore(PoiProductMenuFragment instance, AppLogger store) {
    instance.appLogger = store;
  }
}
