/*
 * Declares the Dagger Android injector for PtTripsFragment, with the factory type that builds it.
 */
package app.common.ui;

import app.poi.pttrips.PtTripsFragment;

import dagger.android.AndroidInjector;

public interface PtTripsSubcomponent extends AndroidInjector<PtTripsFragment> {
  public interface Builder extends AndroidInjector.Factory<PtTripsFragment> {
  }
}
