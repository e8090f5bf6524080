/*
 * Binds a view whose root is a LinearLayout containing a TextView with id text_2. There is only
 * bind and no inflate, so the caller must inflate the layout and pass its root in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class LinearTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView text;

    private LinearTextBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearTextBinding bind(View view) {
        // With a single required child no id tracking is needed: a null lookup throws at once with
        // the text_2 resource name, and a root that is not a LinearLayout fails at the cast below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_2);
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.text_2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new LinearTextBinding((LinearLayout) view, textView);
    }
}
