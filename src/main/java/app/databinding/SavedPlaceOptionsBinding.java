/*
 * Binds the saved_place_options layout: inflate builds its view tree and hands the LinearLayout
 * root to bind. bind looks up six required children in turn and constructs the binding only when
 * all of them are present. A missing ID ends the lookups and throws with the name of the first ID
 * not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.saved_place_options under a LinearLayout root.
 */
public final class SavedPlaceOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView placeholderIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLocationName;

  /**
   * Private and called only from bind, so every field is non-null; the two ImageView and two
   * TextView parameters sit side by side, and swapping them in the call would still compile.
   */
  private SavedPlaceOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull ImageView ivOptions,
      @NonNull ImageView placeholderIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddress, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivOptions = ivOptions;
    this.placeholderIcon = placeholderIcon;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPlaceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout root, then adds it to
   * parent by hand when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SavedPlaceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved_place_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPlaceOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the missing view; for example,
    // it is recycler_view when the first three lookups succeed and that one returns null.
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // iv_options and tv_address are also IDs looked up by SavedPlaceItemBinding; each search
      // stays under the root passed in, so the same ID in the two layouts does not mix them up.
      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.placeholder_icon;
      ImageView placeholderIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even after every child has been found.
      return new SavedPlaceOptionsBinding((LinearLayout) rootView, closeButton, ivOptions,
          placeholderIcon, recyclerView, tvAddress, tvLocationName);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
