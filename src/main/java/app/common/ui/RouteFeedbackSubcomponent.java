/*
 * Declares the Dagger Android injector for RouteFeedbackFragment and the factory type that builds
 * it.
 */
package app.common.ui;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.routing.feedback.RouteFeedbackFragment;

public interface RouteFeedbackSubcomponent extends AndroidInjector<RouteFeedbackFragment> {

    interface Builder extends AndroidInjector.Factory<RouteFeedbackFragment> {}
}
