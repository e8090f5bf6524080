/*
 * Wraps a layout with no bound child views, so the binding carries only its LinearLayout root.
 * Either inflate overload produces the root, and bind wraps it without any ID lookups.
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
 * Views of R.layout.navigation_empty under a LinearLayout root.
 */
public final class NavigationEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes just the root; there are no child fields to fill.
   */
  private NavigationEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static NavigationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only checks are the explicit null test and the cast, which throws
   * ClassCastException for a root that is not a LinearLayout.
   */
  @NonNull
  public static NavigationEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NavigationEmptyBinding((LinearLayout) rootView);
  }
}
