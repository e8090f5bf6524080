/*
 * Binds the three_text layout's three labels and two plain views to typed fields on a LinearLayout
 * root. inflate builds the tree without attaching it, attaches it to parent when asked, and hands
 * it to bind. bind checks the three text ids before the two view ids and throws, naming the first
 * one absent. content is not a child lookup but the root itself, so it and getRoot() return the
 * same LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView firstText;

  /**
   * Typed only as View, so any widget under first_view satisfies the lookup; secondView works the
   * same way for second_view.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View secondView;

  @NonNull
  public final TextView thirdText;

  private ThreeTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView firstText, @NonNull View firstView, @NonNull TextView secondText,
      @NonNull View secondView, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.content = content;
    this.firstText = firstText;
    this.firstView = firstView;
    this.secondText = secondText;
    this.secondView = secondView;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params; with attachToParent true it must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.three_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // The cast happens before any id lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child can be reported.
      LinearLayout content = (LinearLayout) rootView;

      // firstText and secondText come from first_label and second_label, while thirdText comes
      // from third_text.
      id = R.id.first_label;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The two plain views are checked after all three texts, so a layout missing both third_text
      // and first_view reports third_text.
      id = R.id.first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      return new ThreeTextBinding((LinearLayout) rootView, content, firstText, firstView,
          secondText, secondView, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
