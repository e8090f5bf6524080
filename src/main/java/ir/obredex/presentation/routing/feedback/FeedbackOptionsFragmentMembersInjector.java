/*
 * Assigns the given view model factory to the viewModelFactory field of a FeedbackOptionsFragment.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.ViewModelProvider;

public final class FeedbackOptionsFragmentMembersInjector {

    public static void injectViewModelFactory(FeedbackOptionsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
