package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

/**
 * A bottom sheet that asks for one line or block of text: a title, an input with a hint, and a
 * submit button that hands the sheet and the entered text to a {@link SubmitListener}. The
 * listener decides whether to dismiss, and rejects the text by throwing IllegalStateException.
 */
public class InputSheetDialog extends BottomSheetDialog {

    /**
     * Called on submit with the text as entered, untrimmed.
     */
    public interface SubmitListener {
        void onSubmit(DialogInterface dialogInterface, String enteredMessage);
    }

    private final TextView titleView;
    private final EditText input;
    private final MaterialButton submitButton;

    public InputSheetDialog(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextSize(18f);
        input = new EditText(context);
        submitButton = new MaterialButton(context);
        submitButton.setEnabled(false);

        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content.addView(submitButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(content);
    }

    public InputSheetDialog setTitleResId(int resId) {
        titleView.setText(resId);
        return this;
    }

    public InputSheetDialog setHintResId(int resId) {
        input.setHint(resId);
        return this;
    }

    public InputSheetDialog setText(String text) {
        input.setText(text);
        return this;
    }

    public InputSheetDialog setSingleLine(boolean singleLine) {
        input.setSingleLine(singleLine);
        return this;
    }

    /**
     * Puts the cursor at this index of the entered text.
     */
    public void setSelection(int index) {
        input.setSelection(index);
    }

    /**
     * Shows the submit button with this text and enables it.
     */
    public InputSheetDialog setSubmitAction(int textResId, SubmitListener listener) {
        submitButton.setText(textResId);
        submitButton.setEnabled(true);
        submitButton.setOnClickListener(v -> {
            // A rejected text leaves the sheet open with the text as it is.
            try {
                listener.onSubmit(this, input.getText().toString());
            } catch (IllegalStateException rejected) {
                input.requestFocus();
            }
        });
        return this;
    }
}
