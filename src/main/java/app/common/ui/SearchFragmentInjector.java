/*
 * Dagger injector for search.SearchFragment; its Builder factory makes one per fragment instance.
 */
package app.common.ui;

import search.SearchFragment;

import dagger.android.AndroidInjector;

public interface SearchFragmentInjector extends AndroidInjector<SearchFragment> {
    interface Builder extends AndroidInjector.Factory<SearchFragment> {}
}
