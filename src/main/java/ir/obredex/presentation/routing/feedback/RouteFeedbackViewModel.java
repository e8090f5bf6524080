/*
 * Drives a route feedback screen. loadFeedback reads the feedback pair from the transport and, for
 * a positive or a negative answer, sets the title and turns the matching options into unselected
 * items. Toggling an option or editing the comment recomputes whether submitting is enabled, which
 * needs a non-empty comment or at least one selected option. submit builds a UserFeedbackEntity
 * from the stored request, the answer, the comment and the selected options, and sends it.
 * loadFeedback has to run first, because the later steps read the options and the positive flag
 * that it stores.
 */
package ir.obredex.presentation.routing.feedback;

import app.component.AppAccessors;

import config.AppConfigActor;

import feedback.RouteFeedbackPresenter;

import app.host.BaseViewModel2;

import app.mapui.LocalizedText;

import app.support.SingleLiveEvent;

import app.util.HeaderValidator;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.obredex.R;
import ir.obredex.domain.entity.routing.feedback.FeedbackOptionEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity;

import java.util.ArrayList;
import java.util.List;

public class RouteFeedbackViewModel extends BaseViewModel2 {

    private final MutableLiveData<String> title = new MutableLiveData<>();

    private final MutableLiveData<List<FeedbackOptionItem>> options = new MutableLiveData<>();

    private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();

    /**
     * Fired with true when there is no feedback pair, or no second element, to show.
     */
    private final SingleLiveEvent<Boolean> noFeedbackEvent = new SingleLiveEvent<>();

    private final AppAccessors routeRepository;

    private final RouteFeedbackPresenter feedbackRepository;

    private final AppConfigActor navigator;

    /**
     * Stored by loadFeedback and read by submit, both for the payload and to decide whether the
     * navigator is called.
     */
    private boolean positive;

    /**
     * Stays null until the first comment change, and the submit check passes it to
     * HeaderValidator.isEmpty as it is.
     */
    private String comment = null;

    RouteFeedbackViewModel(LocalizedText localizedText, AppAccessors routeRepository, RouteFeedbackPresenter feedbackRepository,
                           AppConfigActor navigator) {
        super(localizedText);
        this.routeRepository = routeRepository;
        this.feedbackRepository = feedbackRepository;
        this.navigator = navigator;
    }

    /**
     * Reads the current options value directly, so it relies on loadFeedback having set the list.
     */
    private boolean hasSelectedOption() {
        for (FeedbackOptionItem option : options.getValue()) {
            if (option.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void updateSubmitEnabled() {
        // For example, an empty comment with one option toggled on gives true, and toggling that
        // option off again gives false.
        submitEnabled.setValue(!HeaderValidator.isEmpty(comment) || hasSelectedOption());
    }

    private void onNoFeedback() {
        noFeedbackEvent.setValue(true);
    }

    private List<FeedbackOptionEntity> getSelectedOptions() {
        final List<FeedbackOptionEntity> selectedOptions = new ArrayList<>();
        for (FeedbackOptionItem option : options.getValue()) {
            if (option.isSelected()) {
                selectedOptions.add(option.getOption());
            }
        }
        return selectedOptions;
    }

    private List<FeedbackOptionItem> toOptionItems(List<FeedbackOptionEntity> optionEnitities) {
        final List<FeedbackOptionItem> options = new ArrayList<>();
        for (FeedbackOptionEntity entity : optionEnitities) {
            options.add(new FeedbackOptionItem(entity, false));
        }
        return options;
    }

    public LiveData<Boolean> getNoFeedbackEvent() {
        return noFeedbackEvent;
    }

    public LiveData<List<FeedbackOptionItem>> getOptions() {
        return options;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    void loadFeedback(boolean positive) {
        Pair<FeedbackRequestEntity, RouteFeedBackEntity> feedback = routeRepository.getTransport().getFeedbackPair();
        // A missing pair or a missing second element ends the call here through the no-feedback
        // event, and title, options and positive keep their earlier values.
        if (feedback == null || feedback.second == null) {
            onNoFeedback();
            return;
        }

        this.positive = positive;

        if (positive) {
            title.setValue(localizedText.getString(R.string.feedback_title_positive));
            options.setValue(toOptionItems(feedback.second.getPositives()));
        } else {
            title.setValue(localizedText.getString(R.string.feedback_title_negative));
            options.setValue(toOptionItems(feedback.second.getNegatives()));
        }
    }

    void onCommentChanged(CharSequence text) {
        comment = text.toString();
        updateSubmitEnabled();
    }

    void onOptionToggled(int position) {
        List<FeedbackOptionItem> currentOptions = options.getValue();
        if (currentOptions == null) {
            return;
        }

        // Works on a copy and swaps in a toggled item instead of changing the list in place, so
        // the LiveData receives a new list that the adapter's diff can compare with the old one.
        // position must be a valid index, or remove throws.
        final List<FeedbackOptionItem> newOptions = new ArrayList<>(currentOptions);

        FeedbackOptionItem option = newOptions.remove(position);
        newOptions.add(position, FeedbackOptionItem.toggle(option));

        options.setValue(newOptions);
        updateSubmitEnabled();
    }

    void submit() {
        // Reads the pair again here instead of reusing the one seen at load time.
        FeedbackRequestEntity feedbackRequest = routeRepository.getTransport().getFeedbackPair().first;
        final UserFeedbackEntity userFeedback = new UserFeedbackEntity(feedbackRequest.getNavigationSessionId(), feedbackRequest.getDestinationSessionId(),
                feedbackRequest.getRouteId(), feedbackRequest.getRouteProgress(), positive, comment, getSelectedOptions());

        feedbackRepository.sendUserFeedback(userFeedback);

        // Only a positive answer triggers navigation, and a negative one just sends the feedback.
        if (positive) {
            navigator.onPositiveFeedback();
        }
    }
}
