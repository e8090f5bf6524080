/*
 * Dagger injector that fills the members of app.search.action.SearchFragment; its Builder factory
 * makes one per fragment instance.
 */
package app.common.ui;

import app.search.action.SearchFragment;

import dagger.android.AndroidInjector;

public interface ActionSearchFragmentInjector extends AndroidInjector<SearchFragment> {
    interface Builder extends AndroidInjector.Factory<SearchFragment> {}
}
