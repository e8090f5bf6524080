/*
 * A frame view that inflates an icon, progress bar, message and retry button and shows one of four
 * integer states through them. setState and setRetryEnable both store their value and redraw
 * through updateView, which sets each child's visibility and the message text for the current
 * state. Retry clicks go to an optional listener.
 */
package ir.obredex.boom.resource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import resources.R;

public class LoadingErrorStateView extends FrameLayout {
    /**
     * State codes accepted by setState; a value outside 0 to 3 matches no case in updateView, so
     * the children keep whatever the previous state showed.
     */
    private static final int STATE_ERROR = 2;
    private static final int STATE_EXPIRE_ERROR = 3;
    private static final int STATE_LOADING = 0;
    private static final int STATE_OFFLINE_LOADING_ERROR = 1;
    ImageView iconView;
    ProgressBar progressBar;
    private RetryListener retryListener;
    /**
     * Field initializers run before the constructor body, so initViews already sees retry enabled
     * and the loading state.
     */
    private boolean retryEnabled = true;

    private int state = STATE_LOADING;
    TextView messageView;
    TextView retryButton;

    public LoadingErrorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Error states show the retry button only when retryEnabled is true; for example
     * setRetryEnable(false) followed by setState(2) shows the icon and error text with no button.
     */
    private void updateView() {
        switch (state) {
            case STATE_LOADING: {
                progressBar.setVisibility(View.VISIBLE);
                messageView.setText(getContext().getString(R.string.loading_error_loading));
                retryButton.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                showView();
                break;
            }
            case STATE_OFFLINE_LOADING_ERROR: {
                progressBar.setVisibility(View.GONE);
                messageView.setText(getContext().getString(R.string.loading_error_offline));
                retryButton.setVisibility(retryEnabled ? View.VISIBLE : View.GONE);
                iconView.setVisibility(View.VISIBLE);
                showView();
                break;
            }
            case STATE_ERROR: {
                progressBar.setVisibility(View.GONE);
                messageView.setText(getContext().getString(R.string.loading_error_error));
                retryButton.setVisibility(retryEnabled ? View.VISIBLE : View.GONE);
                iconView.setVisibility(VISIBLE);
                showView();
                break;
            }
            case STATE_EXPIRE_ERROR: {
                // The expire state hides the whole view, and any later state makes it visible
                // again through showView.
                setVisibility(GONE);
                break;
            }
        }
    }

    private void showView() {
        // Only raises visibility; hiding happens solely in the expire state.
        if (getVisibility() != VISIBLE)
            setVisibility(VISIBLE);
    }

    void initViews() {
        View.inflate(getContext(), R.layout.view_loading_error_state, this);
        iconView = findViewById(R.id.image);
        progressBar = findViewById(R.id.loading);
        messageView = findViewById(R.id.message);
        retryButton = findViewById(R.id.retry);


        retryButton.setOnClickListener(this::onRetryClick);

        updateView();
    }

    void onRetryClick(View v) {
        // With no listener set, a click does nothing.
        if (retryListener != null) retryListener.onRetry();
    }

    public int getCurrentState() {
        return state;
    }

    public void setMessage(String text) {
        // Each state redraw replaces this text with its own string, so call this after setState or
        // setRetryEnable.
        messageView.setText(text);
    }

    public void setRetryEnable(boolean retryEnable) {
        retryEnabled = retryEnable;
        updateView();
    }

    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    public void setState(int state) {
        this.state = state;
        updateView();
    }

    public interface RetryListener {
        void onRetry();
    }

}
