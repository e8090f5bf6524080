package app.common.ui;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.routing.feedback.FeedbackOptionsFragment;

/**
 * Injects FeedbackOptionsFragment; the Builder creates an injector for each fragment instance.
 */
public interface FeedbackOptionsSubcomponent extends AndroidInjector<FeedbackOptionsFragment> {

    interface Builder extends AndroidInjector.Factory<FeedbackOptionsFragment> {}
}
