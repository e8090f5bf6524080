/*
 * Binds the recycler_view layout, whose root is a RecyclerView. bind passes that one view as both
 * root and list without any id lookup, and inflate creates the layout and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ir.obredex.R;

public final class RecyclerViewBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView list;

    private RecyclerViewBinding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false; the view is added to parent only when attachToParent is true,
        // which requires a non-null parent.
        View view = inflater.inflate(R.layout.recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerViewBinding bind(View view) {
        // The explicit null check gives a message naming rootView. After it, the cast requires the
        // view to be a RecyclerView or a subclass.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) view;
        return new RecyclerViewBinding(recyclerView, recyclerView);
    }
}
