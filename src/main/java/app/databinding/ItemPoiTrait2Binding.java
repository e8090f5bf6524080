/*
 * Binds the item_poi_trait_2 layout, an ImageView and a TextView inside a LinearLayout root.
 * inflate creates the tree and calls bind, which finds both children by id and returns the
 * binding, or throws naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.item_poi_trait_2 under a LinearLayout root.
 */
public final class ItemPoiTrait2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHasFeature;

  @NonNull
  public final TextView tvFeature;

  private ItemPoiTrait2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivHasFeature,
      @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.ivHasFeature = ivHasFeature;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiTrait2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiTrait2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the root itself, which bind needs;
    // attachment follows only when asked.
    View root = inflater.inflate(R.layout.item_poi_trait_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiTrait2Binding bind(@NonNull View rootView) {
    int id;
    // If the first lookup fails, the break skips the second, so id still names the image view in
    // the error.
    missingId: {
      id = R.id.iv_has_feature;
      ImageView ivHasFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivHasFeature == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      return new ItemPoiTrait2Binding((LinearLayout) rootView, ivHasFeature, tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
