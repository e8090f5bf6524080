/*
 * Dagger member injector for DiscoverFragment; its Builder factory makes one per fragment
 * instance.
 */
package app.common.ui;

import discover.DiscoverFragment;

import dagger.android.AndroidInjector;

public interface DiscoverFragmentInjector extends AndroidInjector<DiscoverFragment> {
    interface Builder extends AndroidInjector.Factory<DiscoverFragment> {}
}
