/*
 * Assigns the given view model factory to the viewModelFactory field of a RouteFeedbackFragment.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.ViewModelProvider;

public final class RouteFeedbackFragmentMembersInjector {

    public static void injectViewModelFactory(RouteFeedbackFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
