/*
 * Gives typed access to the views of the item_image_with_actions layout: two MaterialButtons and
 * an ImageView beneath a LinearLayout root. Either inflate method creates the view tree and passes
 * it to bind, which looks each child up by id and builds the immutable binding; bind can also wrap
 * a tree inflated elsewhere.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.item_image_with_actions under a LinearLayout root.
 */
public final class ItemImageWithActionsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddImage;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final ImageView ivImage;

  private ItemImageWithActionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddImage, @NonNull MaterialButton btnMore,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnMore = btnMore;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageWithActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachment stays
    // false so the addView below runs only when asked; with attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_image_with_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageWithActionsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id last looked up, so breaking out of this block reports
    // the first view that was not found.
    missingId: {
      id = R.id.btn_add_image;
      MaterialButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_more;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemImageWithActionsBinding((LinearLayout) rootView, btnAddImage, btnMore,
          ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
