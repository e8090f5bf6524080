/*
 * Wraps the bundles layout: a LinearLayout root containing one RecyclerView. inflate creates the
 * tree and, if asked, adds it to a parent. bind then locates rv_bundles and returns the holder, or
 * throws with the resource name when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.bundles under a LinearLayout root.
 */
public final class BundlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBundles;

  private BundlesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBundles) {
    this.rootView = rootView;
    this.rvBundles = rvBundles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundlesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bundles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_bundles;
      // A view of another class under rv_bundles fails this assignment with ClassCastException,
      // not the missing-view message.
      RecyclerView rvBundles = ViewBindings.findChildViewById(rootView, id);
      if (rvBundles == null) {
        break missingId;
      }

      // Reached only when rv_bundles was found.
      return new BundlesBinding((LinearLayout) rootView, rvBundles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
