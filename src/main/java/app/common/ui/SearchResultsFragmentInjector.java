/*
 * Dagger member injector for SearchResultsFragment; the Builder factory creates one injector for
 * each fragment instance.
 */
package app.common.ui;

import search.results.SearchResultsFragment;

import dagger.android.AndroidInjector;

public interface SearchResultsFragmentInjector extends AndroidInjector<SearchResultsFragment> {
    interface Builder extends AndroidInjector.Factory<SearchResultsFragment> {}
}
