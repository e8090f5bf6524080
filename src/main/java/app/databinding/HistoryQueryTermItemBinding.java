/*
 * Wraps the history_query_term_item layout in a binding that holds only its root LinearLayout.
 * There are no child lookups, so bind just checks the root for null and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Views of R.layout.history_query_term_item under a LinearLayout root.
 */
public final class HistoryQueryTermItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HistoryQueryTermItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryQueryTermItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false; attachment, if asked for, happens through
   * parent.addView, which needs a non-null parent.
   */
  @NonNull
  public static HistoryQueryTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_query_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryQueryTermItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard against a null root; the
    // exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new HistoryQueryTermItemBinding((LinearLayout) rootView);
  }
}
