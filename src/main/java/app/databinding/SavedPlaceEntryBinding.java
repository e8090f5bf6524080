/*
 * Gives typed access to the saved_place_entry row: an options image and two text views for name
 * and address under a LinearLayout root. Both inflate overloads pass the new root to bind. bind
 * resolves three ids in order and throws naming the first missing one, so callers never see a
 * partial binding.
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
 * Views of R.layout.saved_place_entry under a LinearLayout root.
 */
public final class SavedPlaceEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAddress;

  /**
   * Private, so only bind creates instances, after checking each view.
   */
  private SavedPlaceEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOptions,
      @NonNull TextView tvName, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivOptions = ivOptions;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPlaceEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedPlaceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is this row's root; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.saved_place_entry, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPlaceEntryBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw with id still set, so with iv_options missing the
    // message names iv_options, whatever happens to the text views.
    missingId: {
      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SavedPlaceEntryBinding((LinearLayout) rootView, ivOptions, tvName, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
