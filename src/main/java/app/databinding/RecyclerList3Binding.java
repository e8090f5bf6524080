/*
 * Binds the recycler_list_3 layout, whose root is itself a RecyclerView, so bind does no child
 * lookup and both rootView and list refer to the same object. inflate creates the layout and
 * passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ir.obredex.R;

public final class RecyclerList3Binding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView list;

    private RecyclerList3Binding(RecyclerView rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static RecyclerList3Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycler_list_3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecyclerList3Binding bind(View view) {
        // A null view is rejected with a NullPointerException carrying the message "rootView"; a
        // non-null view that is not a RecyclerView fails at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) view;
        return new RecyclerList3Binding(recyclerView, recyclerView);
    }
}
