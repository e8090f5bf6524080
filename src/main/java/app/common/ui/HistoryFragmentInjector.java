package app.common.ui;

import history2.HistoryFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for history2.HistoryFragment, built per instance through the nested Builder.
 */
public interface HistoryFragmentInjector extends AndroidInjector<HistoryFragment> {
    interface Builder extends AndroidInjector.Factory<HistoryFragment> {}
}
