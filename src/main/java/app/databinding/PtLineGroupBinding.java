/*
 * Wraps the pt_line_group layout, exposing a plain View named background and a TextView name
 * beneath a LinearLayout root. Both inflate overloads end in bind, which can also be called on a
 * root inflated elsewhere. It requires both children and returns a binding whose fields never
 * change.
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

/**
 * Views of R.layout.pt_line_group under a LinearLayout root.
 */
public final class PtLineGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView name;

  private PtLineGroupBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.background = background;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtLineGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtLineGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.pt_line_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtLineGroupBinding bind(@NonNull View rootView) {
    // Lookup order is background and then name, so when both are missing the exception names
    // background.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new PtLineGroupBinding((LinearLayout) rootView, background, name);
    }
    // getResourceName turns the failing int id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
