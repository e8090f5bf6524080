/*
 * Links a RouteFeedbackViewModel owned by this fragment to the option list, the comment box and
 * the send button. It also shares a FeedbackSubmitViewModel with the parent sheet to report
 * progress. The view model supplies the title, the options and whether sending is allowed, and
 * taps and text go back to it. Sending also sets the shared loading state to true, while a
 * no-feedback event sets it to false.
 */
package ir.obredex.presentation.routing.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.BaseFragment;

import ir.obredex.R;

/**
 * The options of a good or a bad route answer, with a comment: the user ticks what applies and
 * sends it. Sending is possible once an option is ticked or a comment is written.
 */
public class FeedbackOptionsFragment extends BaseFragment {

    static final String TAG = "FeedbackOptionsFragment";

    private static final String ARG_POSITIVE = "positive";

    /**
     * Read in onViewCreated to build both view models, so it has to be set before the view is
     * created.
     */
    ViewModelProvider.Factory viewModelFactory;

    public static FeedbackOptionsFragment newInstance(boolean positive) {
        FeedbackOptionsFragment fragment = new FeedbackOptionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_POSITIVE, positive);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RouteFeedbackViewModel viewModel =
                new ViewModelProvider(this, viewModelFactory).get(RouteFeedbackViewModel.class);
        // Scoped to the parent fragment so the sheet observes the same instance;
        // requireParentFragment throws if this fragment is not hosted as a child.
        FeedbackSubmitViewModel submitViewModel =
                new ViewModelProvider(requireParentFragment(), viewModelFactory).get(FeedbackSubmitViewModel.class);

        TextView title = view.findViewById(R.id.feedback_title);
        RecyclerView options = view.findViewById(R.id.feedback_options);
        EditText comment = view.findViewById(R.id.feedback_comment);
        Button submit = view.findViewById(R.id.feedback_submit);

        // A tap on a row reaches onOptionToggled with that row's adapter position.
        FeedbackOptionsAdapter adapter = new FeedbackOptionsAdapter(false, viewModel::onOptionToggled);
        options.setLayoutManager(new LinearLayoutManager(requireContext()));
        options.setAdapter(adapter);
        // Stays disabled until the view model first reports whether sending is allowed.
        submit.setEnabled(false);

        viewModel.getTitle().observe(getViewLifecycleOwner(), title::setText);
        viewModel.getOptions().observe(getViewLifecycleOwner(), adapter::updateOptions);
        viewModel.getSubmitEnabled().observe(getViewLifecycleOwner(),
                enabled -> submit.setEnabled(Boolean.TRUE.equals(enabled)));
        viewModel.getNoFeedbackEvent().observe(getViewLifecycleOwner(), none -> submitViewModel.setLoadingFalse());

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, clearing the text included, so the view model can check
                // again whether sending is allowed.
                viewModel.onCommentChanged(s);
            }
        });
        submit.setOnClickListener(v -> {
            viewModel.submit();
            submitViewModel.setLoadingTrue();
        });

        // Loads only on first creation; after recreation the retained view model already holds the
        // options.
        if (savedInstanceState == null) {
            viewModel.loadFeedback(requireArguments().getBoolean(ARG_POSITIVE));
        }
    }
}
