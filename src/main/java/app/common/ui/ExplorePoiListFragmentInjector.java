/*
 * Dagger injector for ExplorePoiListFragment; the Builder factory creates one injector for each
 * fragment instance.
 */
package app.common.ui;

import app.explore.poilist.ExplorePoiListFragment;

import dagger.android.AndroidInjector;

public interface ExplorePoiListFragmentInjector extends AndroidInjector<ExplorePoiListFragment> {
    interface Builder extends AndroidInjector.Factory<ExplorePoiListFragment> {}
}
