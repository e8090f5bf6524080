/*
 * Wraps the constraint_text_pair layout, a ConstraintLayout holding two TextViews and a separator
 * view, as a binding with public final fields. inflate creates the layout and delegates to bind,
 * which looks up the three children in order and throws on the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class ConstraintTextPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvCategory;

    public final TextView tvDistance;

    public final View viewSeparator1;

    /**
     * Stored by position: titleText, found under R.id.title_text_3, becomes tvCategory, and
     * subtitleText becomes tvDistance.
     */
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

    public static ConstraintTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind sees the layout's own root. attachToParent then
        // decides whether the view is added, which needs a non-null parent.
        View view = inflater.inflate(R.layout.constraint_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintTextPairBinding bind(View view) {
        // Tracks the id currently being looked up so the exception below names the first missing
        // child. For example, it reports tv_distance when title_text_3 was found and tv_distance
        // was not.
        int id = R.id.title_text_3;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_3);
        if (titleText != null) {
            id = R.id.tv_distance;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_distance);
            if (subtitleText != null) {
                id = R.id.view_separator1;
                View divider = ViewBindings.findChildViewById(view, R.id.view_separator1);
                if (divider != null) {
                    return new ConstraintTextPairBinding((ConstraintLayout) view, titleText, subtitleText, divider);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
