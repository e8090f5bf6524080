/*
 * Gives typed access to the item_saved_place_options layout: two ImageViews and two TextViews
 * under a LinearLayout root. bind checks ivOptions, tvAddress, tvTitle and ivAddLocation by id in
 * that order and stops at the first missing one. The inflate methods build the tree and pass it to
 * bind.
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
 * Views of R.layout.item_saved_place_options under a LinearLayout root.
 */
public final class ItemSavedPlaceOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared after the text fields, so it is also the last view bind looks up and the last
   * constructor argument.
   */
  @NonNull
  public final ImageView ivAddLocation;

  private ItemSavedPlaceOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOptions,
      @NonNull TextView tvAddress, @NonNull TextView tvTitle, @NonNull ImageView ivAddLocation) {
    this.rootView = rootView;
    this.ivOptions = ivOptions;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
    this.ivAddLocation = ivAddLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedPlaceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedPlaceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root for bind; the if below
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_saved_place_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedPlaceOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_location;
      ImageView ivAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLocation == null) {
        break missingId;
      }

      return new ItemSavedPlaceOptionsBinding((LinearLayout) rootView, ivOptions, tvAddress,
          tvTitle, ivAddLocation);
    }
    // Only the first failing id reaches here; later views are not checked once a lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
