/*
 * Inflates or wraps the item_image layout and exposes its LinearLayout root with seven children:
 * two frame views, four ImageViews and a ProgressBar. The inflate overloads delegate to bind,
 * which resolves the children in a fixed order and throws a NullPointerException naming the first
 * id not found. So a returned binding never holds a null child, and a missing view is reported by
 * its resource name, not a bare integer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.item_image under a LinearLayout root.
 */
public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * frameOverlay and frameShowImageMore are typed as plain View, so any view type with those ids
   * is accepted.
   */
  @NonNull
  public final View frameOverlay;

  @NonNull
  public final View frameShowImageMore;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ProgressBar pbLoading;

  private ItemImageBinding(@NonNull LinearLayout rootView, @NonNull View frameOverlay,
      @NonNull View frameShowImageMore, @NonNull ImageView image, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull ImageView ivRetry, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.frameOverlay = frameOverlay;
    this.frameShowImageMore = frameShowImageMore;
    this.image = image;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivRetry = ivRetry;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false so parent only supplies LayoutParams; the
   * addView below attaches and fails with a NullPointerException if parent is null.
   */
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Lookup order is frame_overlay, frame_show_image_more, image, iv_close, iv_image, iv_retry,
    // pb_loading. If iv_retry is missing, the first five succeed, id is R.id.iv_retry at the
    // break, and pb_loading is never looked up.
    int id;
    missingId: {
      id = R.id.frame_overlay;
      View frameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlay == null) {
        break missingId;
      }

      id = R.id.frame_show_image_more;
      View frameShowImageMore = ViewBindings.findChildViewById(rootView, id);
      if (frameShowImageMore == null) {
        break missingId;
      }

      id = R.id.image;
      // From here on the generic lookup casts at each assignment, so a view with the right id but
      // the wrong type throws ClassCastException instead of being reported as missing.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // The ProgressBar assignment casts the same way; a different view type with pb_loading's id
      // fails with ClassCastException.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order; the cast to LinearLayout fails if the layout
      // root is another type.
      return new ItemImageBinding((LinearLayout) rootView, frameOverlay, frameShowImageMore, image,
          ivClose, ivImage, ivRetry, pbLoading);
    }
    // getResourceName turns whichever id was last assigned into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
