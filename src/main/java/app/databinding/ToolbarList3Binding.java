/*
 * Wraps the toolbar_list_3 layout, a ConstraintLayout holding an AppToolbar, a ProgressBar and a
 * RecyclerView. inflate creates the layout and passes it to bind, which looks up toolbar,
 * progress_bar and list in that order and returns a binding only when all three exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarList3Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppToolbar toolbar;

    public final ProgressBar progressBar;

    public final RecyclerView list;

    private ToolbarList3Binding(ConstraintLayout rootView, AppToolbar toolbar,
            ProgressBar progressBar, RecyclerView list) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.list = list;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarList3Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params while attachToRoot stays false; attachToParent then
        // decides whether addView is called, and a null parent is allowed only when it is false.
        View view = inflater.inflate(R.layout.toolbar_list_3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ToolbarList3Binding bind(View view) {
        // id follows the lookups, so a missing list view produces a message naming R.id.list. A
        // missing toolbar is reported before the other two are even searched.
        int id = R.id.toolbar;
        AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (appToolbar != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (recyclerView != null) {
                    // The root cast to ConstraintLayout happens only after all three children are
                    // found, so a wrong root type surfaces as ClassCastException.
                    return new ToolbarList3Binding((ConstraintLayout) view, appToolbar, progressBar, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
