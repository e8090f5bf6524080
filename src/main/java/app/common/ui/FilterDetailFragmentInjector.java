/*
 * Dagger member injector for FilterDetailFragment; Builder, an AndroidInjector.Factory, creates
 * one per fragment instance.
 */
package app.common.ui;

import app.discover.filters.FilterDetailFragment;

import dagger.android.AndroidInjector;

public interface FilterDetailFragmentInjector extends AndroidInjector<FilterDetailFragment> {
    interface Builder extends AndroidInjector.Factory<FilterDetailFragment> {}
}
