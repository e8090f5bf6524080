/*
 * Declares the Dagger Android injector for PublicCategoriesFragment and the factory type that
 * builds it.
 */
package app.common.ui;

import app.favorite.publiccategory.PublicCategoriesFragment;

import dagger.android.AndroidInjector;

public interface PublicCategoriesSubcomponent extends AndroidInjector<PublicCategoriesFragment> {
  public interface Builder extends AndroidInjector.Factory<PublicCategoriesFragment> {
  }
}
