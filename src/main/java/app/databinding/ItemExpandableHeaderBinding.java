/*
 * Inflates or wraps the item_expandable_header layout and exposes its LinearLayout root with a
 * description text, an expand ImageView and a title text. The inflate overloads hand the inflated
 * tree to bind, which looks the three children up in that order and throws a NullPointerException
 * naming the first id not found; otherwise it builds the binding with the views in lookup order.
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
 * Views of R.layout.item_expandable_header under a LinearLayout root.
 */
public final class ItemExpandableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvTitle;

  private ItemExpandableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDescription, @NonNull ImageView ivExpand, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.ivExpand = ivExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; parent supplies LayoutParams, and the addView below, which
   * needs a non-null parent, does the attaching.
   */
  @NonNull
  public static ItemExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expandable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableHeaderBinding bind(@NonNull View rootView) {
    // Lookup order is tv_description, iv_expand, tv_title. If iv_expand is missing, id is
    // R.id.iv_expand when the block exits and tv_title is not looked up.
    int id;
    missingId: {
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      // The assignment casts the generic result, so a non-ImageView with iv_expand's id throws
      // ClassCastException rather than being reported as missing.
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemExpandableHeaderBinding((LinearLayout) rootView, tvDescription, ivExpand,
          tvTitle);
    }
    // getResourceName converts the id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
