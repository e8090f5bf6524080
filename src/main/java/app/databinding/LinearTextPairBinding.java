/*
 * Wraps the linear_text_pair layout, a LinearLayout with a title TextView and a subtitle TextView,
 * and exposes both as public final fields. inflate builds the layout and passes it to bind. bind
 * looks up title_text, then subtitle_text_2, and throws if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

public final class LinearTextPairBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    private LinearTextPairBinding(LinearLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearTextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. The view is added to it afterwards when
        // attachToParent is true, so parent must then be non-null.
        View view = inflater.inflate(R.layout.linear_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearTextPairBinding bind(View view) {
        // id starts at title_text and moves to subtitle_text_2 before the second lookup, so a
        // missing subtitle yields a message naming subtitle_text_2 rather than title_text.
        int id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
        if (titleText != null) {
            id = R.id.subtitle_text_2;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_text_2);
            if (subtitleText != null) {
                return new LinearTextPairBinding((LinearLayout) view, titleText, subtitleText);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
