package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for an image card; all nine children are required, so bind returns either a complete
 * instance or throws.
 */
public final class ConstraintImageCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView ivThumbnail;

    public final View separator;

    public final ImageView star;

    public final TextView titleText;

    public final TextView tvPriceRange;

    public final TextView tvPriceRangeIcon;

    public final TextView tvRate;

    public final TextView tvRateCount;

    public final TextView countText;

    /**
     * Private so only bind can build it, with every argument already checked for null.
     */
    private ConstraintImageCardBinding(ConstraintLayout rootView, ShapeableImageView image,
            View divider, ImageView iconView, TextView titleText, TextView subtitleText,
            TextView descriptionText, TextView timeText, TextView statusText, TextView countText) {
        this.rootView = rootView;
        this.ivThumbnail = image;
        this.separator = divider;
        this.star = iconView;
        this.titleText = titleText;
        this.tvPriceRange = subtitleText;
        this.tvPriceRangeIcon = descriptionText;
        this.tvRate = timeText;
        this.tvRateCount = statusText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent; otherwise addView throws.
     */
    public static ConstraintImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so parent only provides layout params; attaching happens afterwards if
        // asked.
        View view = inflater.inflate(2131558658, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks children in field order and reports only the first missing one.
     */
    public static ConstraintImageCardBinding bind(View view) {
        // id tracks the lookup in progress so the error message names the child that failed; keep
        // each assignment paired with its lookup.
        int id = 2131362583;
        // A child under this id that is not a ShapeableImageView throws ClassCastException, not
        // the missing-view error.
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362583);
        if (image != null) {
            id = 2131363062;
            View divider = ViewBindings.findChildViewById(view, 2131363062);
            if (divider != null) {
                id = 2131363111;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131363111);
                if (iconView != null) {
                    id = 2131363401;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363401);
                    if (titleText != null) {
                        id = 2131363476;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363476);
                        if (subtitleText != null) {
                            id = 2131363477;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, 2131363477);
                            if (descriptionText != null) {
                                id = 2131363493;
                                TextView timeText = (TextView) ViewBindings.findChildViewById(view, 2131363493);
                                if (timeText != null) {
                                    id = 2131363494;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131363494);
                                    if (statusText != null) {
                                        id = 2131363533;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(view, 2131363533);
                                        if (countText != null) {
                                            // The root's ConstraintLayout type is checked only
                                            // here, after all children are found.
                                            return new ConstraintImageCardBinding((ConstraintLayout) view, image,
                                                    divider, iconView, titleText, subtitleText, descriptionText,
                                                    timeText, statusText, countText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing numeric id to its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
