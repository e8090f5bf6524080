/*
 * Dagger member injector for ExploreFeedFragment; Builder, an AndroidInjector.Factory, yields one
 * injector per fragment instance.
 */
package app.common.ui;

import explore.feed.ExploreFeedFragment;

import dagger.android.AndroidInjector;

public interface ExploreFeedFragmentInjector extends AndroidInjector<ExploreFeedFragment> {
    interface Builder extends AndroidInjector.Factory<ExploreFeedFragment> {}
}
