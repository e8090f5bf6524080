package ir.obredex.presentation.routing.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.host.BaseBottomSheetDialogFragment;

import ir.obredex.R;

/**
 * The sheet that asks, after a trip, how the route was. A good or a bad answer opens the options
 * of that answer (FeedbackOptionsFragment) in the sheet; the sheet closes once they are sent, or
 * when the trip has nothing to rate.
 */
public class RouteFeedbackFragment extends BaseBottomSheetDialogFragment {

    ViewModelProvider.Factory viewModelFactory;

    public static RouteFeedbackFragment newInstance() {
        return new RouteFeedbackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FeedbackSubmitViewModel submitViewModel =
                new ViewModelProvider(this, viewModelFactory).get(FeedbackSubmitViewModel.class);
        // true when the feedback was sent, false when there was none to give: either ends the sheet.
        submitViewModel.getLoading().observe(getViewLifecycleOwner(), done -> dismissSheet());
        view.findViewById(R.id.feedback_positive).setOnClickListener(v -> showOptions(view, true));
        view.findViewById(R.id.feedback_negative).setOnClickListener(v -> showOptions(view, false));
        if (getChildFragmentManager().findFragmentByTag(FeedbackOptionsFragment.TAG) != null) {
            view.findViewById(R.id.feedback_question).setVisibility(View.GONE);
        }
    }

    private void showOptions(View view, boolean positive) {
        view.findViewById(R.id.feedback_question).setVisibility(View.GONE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.feedback_options_container, FeedbackOptionsFragment.newInstance(positive),
                        FeedbackOptionsFragment.TAG)
                .commit();
    }
}
