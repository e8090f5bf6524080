/*
 * Dagger injector for FilterFragment; its Builder factory yields one injector per fragment
 * instance.
 */
package app.common.ui;

import app.discover.filters.FilterFragment;

import dagger.android.AndroidInjector;

public interface FilterFragmentInjector extends AndroidInjector<FilterFragment> {
    interface Builder extends AndroidInjector.Factory<FilterFragment> {}
}
