/*
 * Dagger member injector for PoiImagesFragment; Builder creates one injector per fragment
 * instance.
 */
package app.common.ui;

import app.di3.PoiImagesFragment;

import dagger.android.AndroidInjector;

public interface PoiImagesFragmentInjector extends AndroidInjector<PoiImagesFragment> {
    interface Builder extends AndroidInjector.Factory<PoiImagesFragment> {}
}
