/*
 * Member-injection helper that stores the given logger in the fragment's field.
 */
package app.di.feature;

import app.util.BaladLogger;

public final class FeatureInjector {

  public static void injectStore(PoiProductMenuFragment instance, BaladLogger store) {
    instance.baladLogger = store;
  }
}
