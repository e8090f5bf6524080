package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.obredex.boom.view.BoomRadioOptionView;

/**
 * Form with two radio options and two text inputs; all eight children are required, so bind either
 * returns a full binding or throws.
 */
public final class RadioOptionsFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BoomRadioOptionView optionFirst;

    public final BoomRadioOptionView optionSecond;

    public final View disabledOverlayView;

    public final TextInputEditText etListDescription;

    public final TextInputEditText etListTitle;

    public final TextInputLayout inputLayoutFirst;

    public final TextInputLayout inputLayoutSecond;

    public final TextView hintText;

    /**
     * Private; only bind creates instances, after checking every argument for null.
     */
    private RadioOptionsFormBinding(ConstraintLayout rootView, BoomRadioOptionView optionFirst,
            BoomRadioOptionView optionSecond, View divider, TextInputEditText inputFirst,
            TextInputEditText inputSecond, TextInputLayout inputLayoutFirst,
            TextInputLayout inputLayoutSecond, TextView hintText) {
        this.rootView = rootView;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.disabledOverlayView = divider;
        this.etListDescription = inputFirst;
        this.etListTitle = inputSecond;
        this.inputLayoutFirst = inputLayoutFirst;
        this.inputLayoutSecond = inputLayoutSecond;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true with a null parent throws at addView.
     */
    public static RadioOptionsFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so parent only supplies layout params.
        View view = inflater.inflate(2131558505, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks children in field order and stops at the first missing one.
     */
    public static RadioOptionsFormBinding bind(View view) {
        // id always names the lookup in progress so the error reports that child; keep each
        // assignment paired with its lookup.
        int id = 2131361959;
        BoomRadioOptionView optionFirst = (BoomRadioOptionView) ViewBindings.findChildViewById(view, 2131361959);
        if (optionFirst != null) {
            id = 2131361960;
            BoomRadioOptionView optionSecond = (BoomRadioOptionView) ViewBindings.findChildViewById(view, 2131361960);
            if (optionSecond != null) {
                id = 2131362216;
                View divider = ViewBindings.findChildViewById(view, 2131362216);
                if (divider != null) {
                    id = 2131362272;
                    // The edit text and its TextInputLayout are looked up separately, so each must
                    // carry its own id in the layout.
                    TextInputEditText inputFirst = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362272);
                    if (inputFirst != null) {
                        id = 2131362273;
                        TextInputEditText inputSecond = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362273);
                        if (inputSecond != null) {
                            id = 2131363225;
                            // A view under this id that is not a TextInputLayout throws
                            // ClassCastException, not the missing-view error.
                            TextInputLayout inputLayoutFirst = (TextInputLayout) ViewBindings.findChildViewById(view, 2131363225);
                            if (inputLayoutFirst != null) {
                                id = 2131363226;
                                TextInputLayout inputLayoutSecond = (TextInputLayout) ViewBindings.findChildViewById(view, 2131363226);
                                if (inputLayoutSecond != null) {
                                    id = 2131363453;
                                    TextView hintText = (TextView) ViewBindings.findChildViewById(view, 2131363453);
                                    if (hintText != null) {
                                        // The root's ConstraintLayout type is checked only after
                                        // all children pass.
                                        return new RadioOptionsFormBinding((ConstraintLayout) view, optionFirst, optionSecond,
                                                divider, inputFirst, inputSecond, inputLayoutFirst, inputLayoutSecond,
                                                hintText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
