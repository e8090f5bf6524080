/*
 * Binds the poi_page_view card to typed fields: an author row, a triple image view, a name, a
 * description, and the root LinearLayout itself. Both inflate overloads end in bind, which
 * resolves each child by id and throws, naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.presentation.favorite.category.publics.PublicSavedPlaceAuthorRowView;
import ir.obredex.presentation.widgets.TripleImageView;

/**
 * Views of R.layout.poi_page_view (a public place list card) under a LinearLayout root.
 */
public final class PoiPageView implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicSavedPlaceAuthorRowView authorRow;

  /**
   * This is the same object as the root: bind casts rootView into this field rather than looking
   * it up by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TripleImageView tripleImageView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private PoiPageView(@NonNull LinearLayout rootView,
      @NonNull PublicSavedPlaceAuthorRowView authorRow, @NonNull LinearLayout itemLayout,
      @NonNull TripleImageView tripleImageView, @NonNull TextView tvDescription,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.authorRow = authorRow;
    this.itemLayout = itemLayout;
    this.tripleImageView = tripleImageView;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiPageView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiPageView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so bind receives the card root and not the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.poi_page_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiPageView bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author_row;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class therefore throws ClassCastException instead of reaching the null check.
      PublicSavedPlaceAuthorRowView authorRow = ViewBindings.findChildViewById(rootView, id);
      if (authorRow == null) {
        break missingId;
      }

      // This step cannot report a missing id. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining three lookups run.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.triple_image_view;
      TripleImageView tripleImageView = ViewBindings.findChildViewById(rootView, id);
      if (tripleImageView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PoiPageView((LinearLayout) rootView, authorRow, itemLayout, tripleImageView,
          tvDescription, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry name. When only tv_name is
    // missing, the message ends in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
