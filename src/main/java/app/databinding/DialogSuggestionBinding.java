/*
 * Gives typed access to the dialog_suggestion layout's views, one TextView and four
 * MaterialButtons under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * resolves the ids g, d, f, b and c in that order. The holder is built only if each of them is
 * found.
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
 * Views of R.layout.dialog_suggestion under a LinearLayout root.
 */
public final class DialogSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView g;

  @NonNull
  public final MaterialButton d;

  @NonNull
  public final MaterialButton f;

  @NonNull
  public final MaterialButton b;

  @NonNull
  public final MaterialButton c;

  /**
   * Four parameters share the MaterialButton type, so the compiler cannot catch a swapped
   * argument; the order here must match the call in bind.
   */
  private DialogSuggestionBinding(@NonNull LinearLayout rootView, @NonNull TextView g,
      @NonNull MaterialButton d, @NonNull MaterialButton f, @NonNull MaterialButton b,
      @NonNull MaterialButton c) {
    this.rootView = rootView;
    this.g = g;
    this.d = d;
    this.f = f;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks with id left at that view's id; if g and d are found but f is not, the
    // exception names f.
    missingId: {
      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.d;
      MaterialButton d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.f;
      MaterialButton f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.b;
      MaterialButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      MaterialButton c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a layout with any other root type throws
      // ClassCastException here.
      return new DialogSuggestionBinding((LinearLayout) rootView, g, d, f, b, c);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
