/*
 * Dagger injector for app.navigation.preview.PoiDetailsFragment; Builder, an
 * AndroidInjector.Factory, creates one per fragment instance.
 */
package app.common.ui;

import app.navigation.preview.PoiDetailsFragment;

import dagger.android.AndroidInjector;

public interface PreviewPoiDetailsFragmentInjector extends AndroidInjector<PoiDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<PoiDetailsFragment> {}
}
