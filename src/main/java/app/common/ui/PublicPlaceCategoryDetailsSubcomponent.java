/*
 * Declares the Dagger Android injector for PublicPlaceCategoryDetailsFragment and the factory type
 * that builds it.
 */
package app.common.ui;

import placedetails.PublicPlaceCategoryDetailsFragment;

import dagger.android.AndroidInjector;

public interface PublicPlaceCategoryDetailsSubcomponent extends AndroidInjector<PublicPlaceCategoryDetailsFragment> {
  public interface Builder extends AndroidInjector.Factory<PublicPlaceCategoryDetailsFragment> {
  }
}
