/*
 * Dagger member injector for PoiCategoriesFragment; Builder, an AndroidInjector.Factory, makes one
 * per fragment instance.
 */
package app.common.ui;

import poi.categories.PoiCategoriesFragment;

import dagger.android.AndroidInjector;

public interface PoiCategoriesFragmentInjector extends AndroidInjector<PoiCategoriesFragment> {
    interface Builder extends AndroidInjector.Factory<PoiCategoriesFragment> {}
}
