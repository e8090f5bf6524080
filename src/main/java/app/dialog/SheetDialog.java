/*
 * Assembles a confirmation bottom sheet in code. The private constructor builds hidden header,
 * title and message views and three styled buttons in a padded vertical layout, and the static
 * create methods add the cancelable flag. Text setters show a view only when its text is
 * non-empty, and button setters make a button visible and bind its click to a Function1 that
 * receives the sheet. setLayout swaps in an inflated layout, after which the positive and negative
 * setters target that layout's buttons, so it has to be called before them.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A bottom sheet that asks the user to confirm something: an optional header line, a title, a
 * message and up to three buttons, stacked positive, negative, neutral. Every setter returns the
 * sheet, so calls chain and end in show(). A button click hands the sheet to its listener, which
 * dismisses it when it is done; the negative and neutral buttons dismiss by default.
 */
public class SheetDialog extends BottomSheetDialog {

    /**
     * Builds sheets; {@link #FACTORY} is the one instance.
     */
    public static final class Factory {

        /**
         * With this constructor private, code outside SheetDialog reaches the factory only through
         * FACTORY.
         */
        private Factory() {
        }

        /**
         * Same as SheetDialog.create: a sheet that Back and outside touches do not close.
         */
        public SheetDialog create(Context context) {
            return SheetDialog.create(context);
        }

        public SheetDialog createCancelable(Context context) {
            return SheetDialog.createCancelable(context);
        }

        public SheetDialog createCancelable(Context context, boolean cancelable) {
            return SheetDialog.createCancelable(context, cancelable);
        }
    }

    public static final Factory FACTORY = new Factory();

    /**
     * Default listener for buttons given no action; Kotlin's Function1 must return Unit, so it
     * returns Unit.INSTANCE after dismissing.
     */
    private static final Function1<SheetDialog, Unit> DISMISS = dialog -> {
        dialog.dismiss();
        return Unit.INSTANCE;
    };

    /**
     * Display density cached so dp() can convert sizes without asking the resources again.
     */
    private final float density;
    private final TextView headerView;
    private final TextView titleView;
    private final TextView messageView;
    private final MaterialButton positiveButton;
    private final MaterialButton negativeButton;
    private final MaterialButton neutralButton;
    /**
     * Both layout buttons stay null until setLayout finds them; once set, the positive and
     * negative setters write to them instead of the constructor's buttons.
     */
    private TextView layoutPositiveButton;
    private TextView layoutNegativeButton;

    private SheetDialog(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        headerView = textView(context, 13f, Typeface.NORMAL);
        titleView = textView(context, 18f, Typeface.BOLD);
        messageView = textView(context, 15f, Typeface.NORMAL);
        // Each button takes its look from a theme style attribute: filled for positive, outlined
        // for negative, borderless for neutral.
        positiveButton = button(context, com.google.android.material.R.attr.materialButtonStyle);
        negativeButton = button(context, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        neutralButton = button(context, android.R.attr.borderlessButtonStyle);

        // 24 dp in pixels; at density 3.0 that is 72.
        int padding = dp(24);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        // The array order is the on-screen order from top to bottom; every view starts GONE, so
        // unused parts take no space.
        for (View view : new View[]{headerView, titleView, messageView, positiveButton, negativeButton, neutralButton}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every child, the first included, gets an 8 dp gap above it, in addition to the
            // container padding.
            params.topMargin = dp(8);
            content.addView(view, params);
        }
        setContentView(content);
    }

    /**
     * A sheet that only its buttons close: Back and a touch outside are ignored.
     */
    public static SheetDialog create(Context context) {
        return createCancelable(context, false);
    }

    public static SheetDialog createCancelable(Context context) {
        return createCancelable(context, true);
    }

    /**
     * setCancelable(false) blocks both Back and outside touches; true allows both.
     */
    public static SheetDialog createCancelable(Context context, boolean cancelable) {
        SheetDialog dialog = new SheetDialog(context);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * The sheet shows this layout instead of its own views; the layout's confirm_button and
     * dismiss_button take the positive and negative buttons' text and listeners.
     */
    public SheetDialog setLayout(int layoutRes) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        View layout = LayoutInflater.from(getContext()).inflate(layoutRes, null, false);
        // If the layout lacks these ids, the fields stay null and the button setters fall back to
        // the sheet's own buttons, which are no longer on screen.
        layoutPositiveButton = layout.findViewById(ir.obredex.R.id.confirm_button);
        layoutNegativeButton = layout.findViewById(ir.obredex.R.id.dismiss_button);
        // Replaces the content built in the constructor, so the header, title, message and neutral
        // setters still change views that are no longer shown.
        setContentView(layout);
        return this;
    }

    public SheetDialog setHeaderRes(int resId) {
        // Header text comes only from a resource; an empty string hides the header again.
        return setText(headerView, getContext().getString(resId));
    }

    public SheetDialog setTitleText(String title) {
        return setText(titleView, title);
    }

    public SheetDialog setTitleResId(int resId) {
        return setTitleText(getContext().getString(resId));
    }

    public SheetDialog setTitleRes(int resId) {
        // Alias of setTitleResId; both names end in setTitleText.
        return setTitleResId(resId);
    }

    public SheetDialog setMessageText(String message) {
        return setText(messageView, message);
    }

    public SheetDialog setMessageResId(int resId) {
        return setMessageText(getContext().getString(resId));
    }

    public SheetDialog setMessageRes(int resId) {
        return setMessageResId(resId);
    }

    public SheetDialog setPositiveButton(String text, Function1<SheetDialog, Unit> listener) {
        // Prefers the layout's confirm button when setLayout found one.
        return setButton(layoutPositiveButton != null ? layoutPositiveButton : positiveButton, text, listener);
    }

    public SheetDialog setPositiveButton(int resId, Function1<SheetDialog, Unit> listener) {
        return setPositiveButton(getContext().getString(resId), listener);
    }

    public SheetDialog setPositiveButtonRes(int resId, Function1<SheetDialog, Unit> listener) {
        return setPositiveButton(resId, listener);
    }

    public SheetDialog setPositiveButtonRes(int resId) {
        // With no listener given, a click only dismisses the sheet.
        return setPositiveButtonRes(resId, DISMISS);
    }

    public SheetDialog setNegativeButton(String text, Function1<SheetDialog, Unit> listener) {
        // Prefers the layout's dismiss button when setLayout found one.
        return setButton(layoutNegativeButton != null ? layoutNegativeButton : negativeButton, text, listener);
    }

    public SheetDialog setNegativeButton(String text) {
        return setNegativeButton(text, DISMISS);
    }

    /**
     * A negative button with the platform's "Cancel" text.
     */
    public SheetDialog setNegativeButton(Function1<SheetDialog, Unit> listener) {
        return setNegativeButton(getContext().getString(android.R.string.cancel), listener);
    }

    public SheetDialog setNegativeButton(int resId, Function1<SheetDialog, Unit> listener) {
        // Same as setNegativeButtonRes with a listener; only the method name differs.
        return setNegativeButtonRes(resId, listener);
    }

    public SheetDialog setNegativeButtonRes(int resId, Function1<SheetDialog, Unit> listener) {
        return setNegativeButton(getContext().getString(resId), listener);
    }

    public SheetDialog setNegativeButtonRes(int resId) {
        return setNegativeButtonRes(resId, DISMISS);
    }

    /**
     * A neutral button with the "Close" text, or the text given by setNeutralButtonText.
     */
    public SheetDialog setNeutralButton(Function1<SheetDialog, Unit> listener) {
        // Keeps a label already on the button, such as one from setNeutralButtonText, and only
        // swaps the listener. On a fresh button getText() has length 0, so the close string is
        // used.
        CharSequence current = neutralButton.getText();
        String text = current != null && current.length() > 0
                ? current.toString() : getContext().getString(ir.obredex.R.string.close);
        return setButton(neutralButton, text, listener);
    }

    /**
     * Shows the neutral button with this text; it dismisses the sheet unless setNeutralButton
     * gives it another listener.
     */
    public SheetDialog setNeutralButtonText(int resId) {
        // Calling setNeutralButton after this keeps the text and swaps the listener; calling this
        // after setNeutralButton resets the listener to DISMISS.
        return setButton(neutralButton, getContext().getString(resId), DISMISS);
    }

    private SheetDialog setText(TextView view, String text) {
        view.setText(text);
        // Null and empty both hide the view, so setting an empty string later clears a line that
        // was shown.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    private SheetDialog setButton(TextView button, String text, Function1<SheetDialog, Unit> listener) {
        button.setText(text);
        // Always makes the button visible, even when its text is empty.
        button.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener; the lambda passes this sheet so the listener
        // can dismiss it.
        button.setOnClickListener(v -> listener.invoke(this));
        return this;
    }

    private static TextView textView(Context context, float sizeSp, int style) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        // Keeps the current typeface family and applies only the bold or normal style.
        view.setTypeface(view.getTypeface(), style);
        view.setVisibility(View.GONE);
        return view;
    }

    private static MaterialButton button(Context context, int styleAttr) {
        // The style attribute is passed as defStyleAttr, so the button's look is resolved from the
        // context's theme.
        MaterialButton button = new MaterialButton(context, null, styleAttr);
        // Hidden until a button setter shows it.
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        // Truncates toward zero: dp(8) at density 1.5 is 12 px, and dp(24) at density 2.625 is 63
        // px.
        return (int) (value * density);
    }
}
