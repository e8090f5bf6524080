package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Same three children as ToolbarListBinding3, but under a LinearLayout root and with a different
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
        // Detached inflation; attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(2131558579, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Reports only the first missing child.
     */
    public static LinearToolbarListBinding bind(View view) {
        // id tracks the lookup in progress so the exception names the child that failed.
        int id = 2131361920;
        AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, 2131361920);
        if (appToolbar != null) {
            id = 2131362805;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362805);
            if (progressBar != null) {
                id = 2131362946;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362946);
                if (recyclerView != null) {
                    // A root that is not a LinearLayout throws ClassCastException here.
                    return new LinearToolbarListBinding((LinearLayout) view, appToolbar, progressBar, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
