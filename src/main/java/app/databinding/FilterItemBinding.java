/*
 * Binds a filter row made of a background view, a title and two icons, as laid out in filter_item.
 * inflate creates the row and forwards it to bind, which fetches each child once in a fixed
 * sequence. The resulting final fields let callers reach these views without searching the tree
 * again.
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
 * Views of R.layout.filter_item under a LinearLayout root.
 */
public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Typed as a plain View, so only base View members are available on the background without a
   * cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView titleText;

  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull View backgroundView, @NonNull ImageView moreIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.backgroundView = backgroundView;
    this.moreIcon = moreIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup; after a break it holds the id that was not found, and
    // that is the id the error message reports.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Construction happens only after all four lookups succeed, so a FilterItemBinding never
      // holds a null view field.
      return new FilterItemBinding((LinearLayout) rootView, arrowIcon, backgroundView, moreIcon,
          titleText);
    }
    // The message joins the fixed prefix to the full resource name, for example the name of
    // arrow_icon when that is the first id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
