/*
 * Builds a simple message bottom sheet entirely in code. The constructor creates a text view and a
 * button, stacks them in a padded vertical LinearLayout and sets that as the content. The chaining
 * setters then fill in the message and the button text before show().
 */
package app.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

/**
 * A bottom sheet that shows a message with one button, which closes it.
 */
public class MessageDialog extends BottomSheetDialog {

    private final TextView messageView;
    private final MaterialButton actionButton;

    public MessageDialog(Context context) {
        super(context);
        messageView = new TextView(context);
        // Size is in sp, the default unit of TextView.setTextSize.
        messageView.setTextSize(15f);
        actionButton = new MaterialButton(context);
        actionButton.setText(android.R.string.ok);
        // The button's only action is dismiss(); setAction changes its text but never this
        // listener.
        actionButton.setOnClickListener(v -> dismiss());

        // 24 dp converted to pixels and truncated; at density 2.0 that is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(actionButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(content);
    }

    public MessageDialog setMessage(String message) {
        // Replaces the whole message; the view is always visible, even with empty text.
        messageView.setText(message);
        return this;
    }

    /**
     * The button's text; without it the button reads "OK".
     */
    public MessageDialog setAction(String text) {
        actionButton.setText(text);
        return this;
    }
}
