/*
 * Assigns the ViewModelProvider.Factory to a RoutesFragment's factory field by direct write.
 */
package app.pt.routes;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInjector {
  public static void setFactory(RoutesFragment paramRoutesFragment, ViewModelProvider.Factory factory) {
    paramRoutesFragment.factory = factory;
  }
}
