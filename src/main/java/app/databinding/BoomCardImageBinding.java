/*
 * Binds the boom_card_image layout: a BoomCardView root and the ImageView with id iv_image, which
 * is the only child checked. The one-argument inflate delegates with no parent. Both inflate paths
 * hand the new root to bind, so a returned binding always has a non-null ivImage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.view.BoomCardView;

/**
 * Views of R.layout.boom_card_image under a BoomCardView root.
 */
public final class BoomCardImageBinding implements ViewBinding {
  @NonNull
  private final BoomCardView rootView;

  @NonNull
  public final ImageView ivImage;

  private BoomCardImageBinding(@NonNull BoomCardView rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public BoomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoomCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoomCardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false whatever the flag says. Attaching, when requested, is a
    // separate addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.boom_card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoomCardImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      // A view under iv_image that is not an ImageView fails this assignment with
      // ClassCastException rather than the missing-view message.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new BoomCardImageBinding((BoomCardView) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
