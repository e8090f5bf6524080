/*
 * Holds one boolean SingleLiveEvent that getLoading exposes as read-only LiveData. setLoadingTrue
 * and setLoadingFalse set it to true or false with setValue.
 */
package ir.obredex.presentation.routing.feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.support.SingleLiveEvent;

public class FeedbackSubmitViewModel extends ViewModel {

    private SingleLiveEvent<Boolean> noFeedbackEventState = new SingleLiveEvent<>();

    FeedbackSubmitViewModel() {
    }

    LiveData<Boolean> getLoading() {
        return noFeedbackEventState;
    }

    void setLoadingFalse() {
        noFeedbackEventState.setValue(false);
    }

    void setLoadingTrue() {
        noFeedbackEventState.setValue(true);
    }
}
