/*
 * Wraps the obbe_via_load_more layout, whose root is itself a BoomLoadingErrorView with no child
 * views bound. The binding holds only that root, and inflate hands the inflated view straight to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.obbe_via_load_more under a BoomLoadingErrorView root.
 */
public final class ObbeViaLoadMoreBinding implements ViewBinding {
  @NonNull
  private final BoomLoadingErrorView rootView;

  private ObbeViaLoadMoreBinding(@NonNull BoomLoadingErrorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BoomLoadingErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObbeViaLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObbeViaLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that addView below does the attaching; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.obbe_via_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObbeViaLoadMoreBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException before the cast; a view that is not a
    // BoomLoadingErrorView throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ObbeViaLoadMoreBinding((BoomLoadingErrorView) rootView);
  }
}
