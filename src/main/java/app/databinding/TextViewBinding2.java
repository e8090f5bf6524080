/*
 * Wraps a view that must itself be a TextView and exposes it as both root and text. Only bind
 * exists, so the caller inflates the layout first.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
    private final TextView rootView;

    public final TextView text;

    private TextViewBinding2(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static TextViewBinding2 bind(View view) {
        // Null is rejected with the message rootView before the TextView cast is attempted.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        return new TextViewBinding2(textView, textView);
    }
}
