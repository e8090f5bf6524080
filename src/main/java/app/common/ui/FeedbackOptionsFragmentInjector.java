/*
 * Dagger injector for FeedbackOptionsFragment; the nested Builder is the AndroidInjector.Factory
 * that creates one injector for each fragment instance.
 */
package app.common.ui;

import ir.obredex.presentation.routing.feedback.FeedbackOptionsFragment;

import dagger.android.AndroidInjector;

public interface FeedbackOptionsFragmentInjector extends AndroidInjector<FeedbackOptionsFragment> {

    interface Builder extends AndroidInjector.Factory<FeedbackOptionsFragment> {
    }

}
