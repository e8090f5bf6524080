/*
 * Dagger injector for PoiProductMenuFragment; its Builder factory yields an injector bound to each
 * fragment instance.
 */
package app.common.ui;

import app.di.feature.PoiProductMenuFragment;

import dagger.android.AndroidInjector;

public interface PoiProductMenuFragmentInjector extends AndroidInjector<PoiProductMenuFragment> {
    interface Builder extends AndroidInjector.Factory<PoiProductMenuFragment> {}
}
