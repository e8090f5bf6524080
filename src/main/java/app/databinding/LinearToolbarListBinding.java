/*
 * Wraps the linear_toolbar_list layout, a LinearLayout root holding an AppToolbar, a ProgressBar
 * and a RecyclerView. inflate creates the layout and passes it to bind, which looks up toolbar,
 * progress_bar and rv_stops in that order. It returns a binding only when all three are present.
 * Two field names differ from their ids: progress_bar is exposed as pbLoading and rv_stops as
 * rvStops.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Same three children as ToolbarList3Binding, but under a LinearLayout root and with a different
 * list id.
 */
public final class LinearToolbarListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppToolbar toolbar;

    public final ProgressBar pbLoading;

    public final RecyclerView rvStops;

    private LinearToolbarListBinding(LinearLayout rootView, AppToolbar toolbar,
            ProgressBar progressBar, RecyclerView list) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.pbLoading = progressBar;
        this.rvStops = list;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false here, and attachToParent alone decides whether the view is
        // added to parent, which must be non-null in that case.
        View view = inflater.inflate(R.layout.linear_toolbar_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearToolbarListBinding bind(View view) {
        // Because id is updated before each lookup, a layout that has the other two children but
        // lacks rv_stops reports rv_stops in the exception message.
        int id = R.id.toolbar;
        AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (appToolbar != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.rv_stops;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_stops);
                if (recyclerView != null) {
                    return new LinearToolbarListBinding((LinearLayout) view, appToolbar, progressBar, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
