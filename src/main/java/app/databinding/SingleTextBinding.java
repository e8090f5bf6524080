/*
 * Binds the single_text layout, whose root is a TextView, so root and text are the same object and
 * bind performs no child lookup. inflate creates the layout and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import ir.obredex.R;

public final class SingleTextBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView text;

    private SingleTextBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SingleTextBinding bind(View view) {
        // Null input throws with the message "rootView"; any non-null view that is not a TextView
        // fails at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        return new SingleTextBinding(textView, textView);
    }
}
