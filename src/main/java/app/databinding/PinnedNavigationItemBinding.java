/*
 * Holds typed references to the pinned_navigation_item layout: a pin button and two texts under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind, which must find all
 * three views before the private constructor runs.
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

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.pinned_navigation_item under a LinearLayout root.
 */
public final class PinnedNavigationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton pinButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private PinnedNavigationItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton pinButton, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pinButton = pinButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps parent layout params while deferring
    // attachment; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.pinned_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinnedNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run pin_button, subtitle_text, title_text in that order; the first null breaks out
    // with id still on it, so a missing subtitle_text is reported even if title_text is also
    // absent.
    missingId: {
      id = R.id.pin_button;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException on assignment.
      MaterialButton pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PinnedNavigationItemBinding((LinearLayout) rootView, pinButton, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
