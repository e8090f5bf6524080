package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Two texts and a divider, all required; bind throws if any is missing.
 */
public final class ConstraintTextPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvCategory;

    public final TextView tvDistance;

    public final View viewSeparator1;

    private ConstraintTextPairBinding(ConstraintLayout rootView, TextView titleText,
            TextView subtitleText, View divider) {
        this.rootView = rootView;
        this.tvCategory = titleText;
        this.tvDistance = subtitleText;
        this.viewSeparator1 = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true with a null parent throws at addView.
     */
    public static ConstraintTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(2131558472, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintTextPairBinding bind(View view) {
        // id always names the lookup in progress so the exception reports the first missing child.
        int id = 2131363401;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363401);
        if (titleText != null) {
            id = 2131363421;
            // Order matters only for which missing id is reported; a later id is never checked
            // once one fails.
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363421);
            if (subtitleText != null) {
                id = 2131363635;
                View divider = ViewBindings.findChildViewById(view, 2131363635);
                if (divider != null) {
                    // The root cast is checked last; a non-ConstraintLayout root throws
                    // ClassCastException.
                    return new ConstraintTextPairBinding((ConstraintLayout) view, titleText, subtitleText, divider);
                }
            }
        }
        // Turns the numeric id into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
