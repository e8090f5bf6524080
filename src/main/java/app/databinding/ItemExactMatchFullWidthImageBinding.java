/*
 * Inflates or wraps the item_exact_match_full_width_image layout and exposes its LinearLayout root
 * and one ImageView child with id image. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the id when that child is absent, so a returned binding always has a
 * non-null image.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.item_exact_match_full_width_image under a LinearLayout root.
 */
public final class ItemExactMatchFullWidthImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private ItemExactMatchFullWidthImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no parent-generated LayoutParams and stays detached.
   */
  @NonNull
  public static ItemExactMatchFullWidthImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent.addView does so when asked, and fails with a
   * NullPointerException if parent is null.
   */
  @NonNull
  public static ItemExactMatchFullWidthImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exact_match_full_width_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExactMatchFullWidthImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The generic lookup casts at this assignment; a view with this id that is not an ImageView
      // throws ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemExactMatchFullWidthImageBinding((LinearLayout) rootView, image);
    }
    // With only one lookup, id here is always R.id.image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
