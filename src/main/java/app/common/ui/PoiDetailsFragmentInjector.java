/*
 * Dagger injector for poi.details.PoiDetailsFragment; its Builder factory makes one per fragment
 * instance.
 */
package app.common.ui;

import poi.details.PoiDetailsFragment;

import dagger.android.AndroidInjector;

public interface PoiDetailsFragmentInjector extends AndroidInjector<PoiDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<PoiDetailsFragment> {}
}
