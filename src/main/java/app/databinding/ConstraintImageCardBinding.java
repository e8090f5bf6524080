/*
 * Holds typed references to the nine child views of the constraint_image_card layout, whose root
 * is a ConstraintLayout. inflate creates the layout and hands it to bind. bind can also wrap a
 * view that was inflated elsewhere. Either way, bind looks up every child by id in a fixed order
 * and builds the instance only if all of them are found. The fields are public and final, so
 * callers read views straight from the binding once it is built, and getRoot returns the same root
 * that bind received.
 */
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
import ir.obredex.R;

public final class ConstraintImageCardBinding implements ViewBinding {
    /**
     * Root passed to bind and cast to ConstraintLayout; getRoot returns this same object, so
     * callers can attach or show the whole card through it.
     */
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
     * Arguments are stored by position, so the parameter names do not match the fields:
     * subtitleText becomes tvPriceRange, descriptionText becomes tvPriceRangeIcon, timeText
     * becomes tvRate and statusText becomes tvRateCount. Reordering either list changes which view
     * each field holds.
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

    public static ConstraintImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the inflater can build layout params
        // from it without adding the view. When attachToParent is true the view is added right
        // after, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.constraint_image_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConstraintImageCardBinding bind(View view) {
        // id always names the view being looked up next. When a lookup returns null, the nested
        // checks fall through to the throw with id pointing at the first missing child.
        int id = R.id.iv_thumbnail;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_thumbnail);
        if (image != null) {
            id = R.id.separator;
            View divider = ViewBindings.findChildViewById(view, R.id.separator);
            if (divider != null) {
                id = R.id.star;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.star);
                if (iconView != null) {
                    id = R.id.title_text_3;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text_3);
                    if (titleText != null) {
                        id = R.id.tv_price_range;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_price_range);
                        if (subtitleText != null) {
                            id = R.id.tv_price_range_icon;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_price_range_icon);
                            if (descriptionText != null) {
                                id = R.id.tv_rate;
                                TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_rate);
                                if (timeText != null) {
                                    id = R.id.tv_rate_count;
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_rate_count);
                                    if (statusText != null) {
                                        id = R.id.count_text;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(view, R.id.count_text);
                                        if (countText != null) {
                                            // Reached only when all eight lookups succeeded; the
                                            // cast throws ClassCastException if the given view is
                                            // not a ConstraintLayout.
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
        // Example: if iv_thumbnail, separator and star are found but title_text_3 is not, id is
        // R.id.title_text_3 here. The message then ends with that id's full resource name, of the
        // form package:id/title_text_3.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
