/*
 * Dagger injector for FeedbackFragment; its Builder factory makes one injector per fragment
 * instance.
 */
package app.common.ui;

import app.ui.fragment.FeedbackFragment;

import dagger.android.AndroidInjector;

public interface FeedbackFragmentInjector extends AndroidInjector<FeedbackFragment> {
    interface Builder extends AndroidInjector.Factory<FeedbackFragment> {}
}
