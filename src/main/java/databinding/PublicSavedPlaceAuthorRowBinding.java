/*
 * Holds typed references to the name, subtitle and image views of the
 * public_saved_place_author_row layout, whose root is a LinearLayout. inflate builds the layout
 * and passes its root to bind. bind checks the three children in order and throws on the first one
 * missing, so a returned binding always has all three views.
 */
package databinding;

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
 * Views of R.layout.public_saved_place_author_row under a LinearLayout root.
 */
public final class PublicSavedPlaceAuthorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind and never null.
   */
  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorSubtitle;

  @NonNull
  public final ImageView ivUser;

  /**
   * Private, so every instance comes through bind.
   */
  private PublicSavedPlaceAuthorRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorName, @NonNull TextView authorSubtitle, @NonNull ImageView ivUser) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.authorSubtitle = authorSubtitle;
    this.ivUser = ivUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSavedPlaceAuthorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent; the caller attaches it later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSavedPlaceAuthorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes parent a source of layout params only.
    View root = inflater.inflate(R.layout.public_saved_place_author_row, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach; parent must then be non-null.
      parent.addView(root);
    }
    // bind gets the new root so lookups stay within this row.
    return bind(root);
  }

  @NonNull
  public static PublicSavedPlaceAuthorRowBinding bind(@NonNull View rootView) {
    // Always names the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    // Order is author_name, author_subtitle, iv_user; if the subtitle and image are both absent,
    // only author_subtitle is reported.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_subtitle;
      TextView authorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (authorSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new PublicSavedPlaceAuthorRowBinding((LinearLayout) rootView, authorName,
          authorSubtitle, ivUser);
    }
    // The numeric ID becomes a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
