/*
 * Inflates or wraps the item_icon layout and exposes its LinearLayout root with a title TextView,
 * an icon ImageView and a badge ImageView. The inflate overloads pass the tree to bind, which
 * resolves title, iv_icon and iv_badge_icon in that order, stops at the first one missing, and
 * throws a NullPointerException carrying that id's resource name.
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
 * Views of R.layout.item_icon under a LinearLayout root.
 */
public final class ItemIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivBadgeIcon;

  private ItemIconBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView ivIcon, @NonNull ImageView ivBadgeIcon) {
    this.rootView = rootView;
    this.title = title;
    this.ivIcon = ivIcon;
    this.ivBadgeIcon = ivBadgeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by addView after inflation, not by the inflater, so parent must be
   * non-null when it is true.
   */
  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // Because id is set before every lookup, a missing iv_badge_icon after the first two succeed
    // leaves id as R.id.iv_badge_icon for the message.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_badge_icon;
      // Each lookup's type comes from its assignment; a view with this id that is not an ImageView
      // throws ClassCastException.
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      // Arguments follow lookup order; the root cast throws if the layout root is not a
      // LinearLayout.
      return new ItemIconBinding((LinearLayout) rootView, title, ivIcon, ivBadgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
