/*
 * Wraps the radio_options_form layout, a ConstraintLayout holding two BoomRadioOptionView options,
 * an overlay view, two TextInputEditText fields, two TextInputLayouts and a hint TextView. inflate
 * creates the layout and passes it to bind. bind looks up the eight children in order and builds
 * the binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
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

import ir.obredex.R;
import ir.obredex.boom.view.BoomRadioOptionView;

public final class RadioOptionsFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final BoomRadioOptionView optionFirst;

    public final BoomRadioOptionView optionSecond;

    /**
     * Bound from R.id.disabled_overlay_view and kept as a plain View, so any widget type is
     * accepted under that id.
     */
    public final View disabledOverlayView;

    /**
     * Filled from the constructor's inputFirst, which bind looks up under
     * R.id.et_list_description. etListTitle likewise comes from inputSecond, so the first/second
     * naming in bind maps to description/title here.
     */
    public final TextInputEditText etListDescription;

    public final TextInputEditText etListTitle;

    public final TextInputLayout inputLayoutFirst;

    public final TextInputLayout inputLayoutSecond;

    public final TextView hintText;

    /**
     * Arguments are assigned by position: divider becomes disabledOverlayView, inputFirst becomes
     * etListDescription and inputSecond becomes etListTitle. The two edit texts share a type, as
     * do the two input layouts, so swapping either pair in the call in bind would still compile.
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

    public static RadioOptionsFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params here. Attaching happens afterwards through addView
        // when attachToParent is true, which then requires a non-null parent.
        View view = inflater.inflate(R.layout.radio_options_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RadioOptionsFormBinding bind(View view) {
        // id is set before each lookup so the failure message names the first missing child. For
        // example, with both options present but no disabled_overlay_view, the message ends with
        // that id's resource name.
        int id = R.id.option_first;
        BoomRadioOptionView optionFirst = (BoomRadioOptionView) ViewBindings.findChildViewById(view, R.id.option_first);
        if (optionFirst != null) {
            id = R.id.option_second;
            BoomRadioOptionView optionSecond = (BoomRadioOptionView) ViewBindings.findChildViewById(view, R.id.option_second);
            if (optionSecond != null) {
                id = R.id.disabled_overlay_view;
                View divider = ViewBindings.findChildViewById(view, R.id.disabled_overlay_view);
                if (divider != null) {
                    id = R.id.et_list_description;
                    TextInputEditText inputFirst = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_list_description);
                    if (inputFirst != null) {
                        id = R.id.et_list_title;
                        TextInputEditText inputSecond = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.et_list_title);
                        if (inputSecond != null) {
                            id = R.id.input_layout_first;
                            TextInputLayout inputLayoutFirst = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout_first);
                            if (inputLayoutFirst != null) {
                                id = R.id.input_layout_second;
                                TextInputLayout inputLayoutSecond = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.input_layout_second);
                                if (inputLayoutSecond != null) {
                                    id = R.id.hint_text;
                                    TextView hintText = (TextView) ViewBindings.findChildViewById(view, R.id.hint_text);
                                    if (hintText != null) {
                                        // Reached only after all eight lookups returned non-null.
                                        // The root cast to ConstraintLayout comes last, so a wrong
                                        // root type surfaces as ClassCastException.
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
