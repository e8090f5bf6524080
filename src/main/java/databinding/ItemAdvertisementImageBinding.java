/*
 * Binds the item_advertisement_image layout, exposing its frame and the image inside it. inflate
 * creates the tree and bind looks up the two children by id, failing with an exception that names
 * whichever one is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.item_advertisement_image under a LinearLayout root.
 */
public final class ItemAdvertisementImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdvertisementImage;

  @NonNull
  public final ImageView ivAdvertisementImage;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private ItemAdvertisementImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAdvertisementImage, @NonNull ImageView ivAdvertisementImage) {
    this.rootView = rootView;
    this.flAdvertisementImage = flAdvertisementImage;
    this.ivAdvertisementImage = ivAdvertisementImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertisementImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertisementImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; with attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.item_advertisement_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertisementImageBinding bind(@NonNull View rootView) {
    int id;
    // The frame is checked before the image, so when both are absent the error names
    // fl_advertisement_image.
    missingId: {
      id = R.id.fl_advertisement_image;
      FrameLayout flAdvertisementImage = ViewBindings.findChildViewById(rootView, id);
      if (flAdvertisementImage == null) {
        break missingId;
      }

      id = R.id.iv_advertisement_image;
      ImageView ivAdvertisementImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertisementImage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ItemAdvertisementImageBinding((LinearLayout) rootView, flAdvertisementImage,
          ivAdvertisementImage);
    }
    // getResourceName gives the full package:type/entry name for the message rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
