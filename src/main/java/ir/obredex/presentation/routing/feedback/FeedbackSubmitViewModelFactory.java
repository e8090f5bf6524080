/*
 * Dagger factory for FeedbackSubmitViewModel, which takes no dependencies. A single shared factory
 * is kept in the nested Holder class and is created the first time create reaches it, and each get
 * returns a new view model.
 */
package ir.obredex.presentation.routing.feedback;

import dagger.internal.Factory;

public final class FeedbackSubmitViewModelFactory implements Factory<FeedbackSubmitViewModel> {
    @Override
    public FeedbackSubmitViewModel get() {
        return newInstance();
    }

    private static final class Holder {
        private static final FeedbackSubmitViewModelFactory INSTANCE = new FeedbackSubmitViewModelFactory();

        static FeedbackSubmitViewModelFactory getInstance() {
            return INSTANCE;
        }
    }

    public static FeedbackSubmitViewModelFactory create() {
        return Holder.getInstance();
    }

    public static FeedbackSubmitViewModel newInstance() {
        return new FeedbackSubmitViewModel();
    }
}
