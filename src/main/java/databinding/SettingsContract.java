/*
 * Gives typed access to six views that a host view already contains, through bind alone; with no
 * inflate here, the host must be populated before bind runs, and getRoot returns that host. All
 * six lookups run before one combined null check, which throws without naming the missing view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding of view_poi_info_mini (a merge layout): the category, rate and distance texts, the
 * rate icon and the two separators, found under the view that the layout was merged into.
 */
public final class SettingsContract implements ViewBinding {
    /**
     * The view passed to bind, not a view of the layout itself.
     */
    private final View rootView;

    public final TextView tvCategory;
    public final TextView tvRate;
    public final ImageView ivRate;
    public final View viewRateSeparator;
    public final TextView tvDistance;
    public final View viewDistanceSeparator;

    private SettingsContract(View rootView, TextView tvCategory, TextView tvRate, ImageView ivRate,
            View viewRateSeparator, TextView tvDistance, View viewDistanceSeparator) {
        this.rootView = rootView;
        this.tvCategory = tvCategory;
        this.tvRate = tvRate;
        this.ivRate = ivRate;
        this.viewRateSeparator = viewRateSeparator;
        this.tvDistance = tvDistance;
        this.viewDistanceSeparator = viewDistanceSeparator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsContract bind(@NonNull View view) {
        // findChildViewById searches the children of view and their descendants, never view
        // itself, so a view that isn't a ViewGroup yields null for every id and bind throws.
        TextView tvCategory = ViewBindings.findChildViewById(view, R.id.tv_category);
        TextView tvRate = ViewBindings.findChildViewById(view, R.id.tv_rate);
        ImageView ivRate = ViewBindings.findChildViewById(view, R.id.iv_rate);
        View viewRateSeparator = ViewBindings.findChildViewById(view, R.id.view_rate_separator);
        TextView tvDistance = ViewBindings.findChildViewById(view, R.id.tv_distance);
        View viewDistanceSeparator = ViewBindings.findChildViewById(view, R.id.view_distance_separator);
        // Since the lookups are done before this single check, the message names no id; one absent
        // view, e.g. tv_rate, fails the whole bind.
        if (tvCategory == null || tvRate == null || ivRate == null || viewRateSeparator == null
                || tvDistance == null || viewDistanceSeparator == null) {
            throw new NullPointerException("Missing required view in view_poi_info_mini");
        }
        return new SettingsContract(view, tvCategory, tvRate, ivRate, viewRateSeparator, tvDistance,
                viewDistanceSeparator);
    }
}
