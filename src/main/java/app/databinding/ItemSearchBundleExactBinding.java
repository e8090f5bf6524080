/*
 * Gives typed access to the six views of a search-bundle result row: an action MaterialButton, an
 * icon ImageView, a TripleImageView, and TextViews for title, subtitle and short text. inflate
 * builds the row from its layout and hands the root to bind. bind resolves the children in a fixed
 * order and constructs the binding only when all six exist. The fields are public and final, so
 * callers read the views directly and the binding never changes which views it points to.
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
import com.google.android.material.button.MaterialButton;
import ir.obredex.presentation.widgets.TripleImageView;

/**
 * Views of R.layout.item_search_bundle_exact under a LinearLayout root.
 */
public final class ItemSearchBundleExactBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root once before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TripleImageView ivTripleImage;

  @NonNull
  public final TextView tvShortText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so no field can
   * hold null.
   */
  private ItemSearchBundleExactBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ImageView ivIcon,
      @NonNull TripleImageView ivTripleImage, @NonNull TextView tvShortText,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.ivTripleImage = ivTripleImage;
    this.tvShortText = tvShortText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form; the resulting root has no parent-derived layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ItemSearchBundleExactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater read the root's layout attributes
   * against parent without attaching. addView then attaches only on request, and attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static ItemSearchBundleExactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_bundle_exact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_action, iv_icon, iv_triple_image, tv_short_text, tv_subtitle, tv_title. The
   * first one that returns null ends the labelled block with id still set to it, and
   * getResourceName turns that int into its full resource name for the exception message. If two
   * views are missing, only the earlier one in this order is reported.
   */
  @NonNull
  public static ItemSearchBundleExactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_triple_image;
      TripleImageView ivTripleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTripleImage == null) {
        break missingId;
      }

      id = R.id.tv_short_text;
      TextView tvShortText = ViewBindings.findChildViewById(rootView, id);
      if (tvShortText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemSearchBundleExactBinding((LinearLayout) rootView, btnAction, ivIcon,
          ivTripleImage, tvShortText, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
