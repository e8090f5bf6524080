/*
 * Inflates or wraps the horizontal_list layout and exposes its LinearLayout root plus a heading
 * text, a RecyclerView, a MaterialButton and a sub-heading text. Both inflate overloads delegate
 * to bind, which looks the four children up one by one in a fixed order and throws a
 * NullPointerException with the resource name of the first id not found. So any binding returned
 * holds a non-null reference for each child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.horizontal_list under a LinearLayout root.
 */
public final class HorizontalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final RecyclerView rvHorizontalList;

  @NonNull
  public final MaterialButton showAllButton;

  @NonNull
  public final TextView subHeadingText;

  private HorizontalListBinding(@NonNull LinearLayout rootView, @NonNull TextView headingText,
      @NonNull RecyclerView rvHorizontalList, @NonNull MaterialButton showAllButton,
      @NonNull TextView subHeadingText) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.rvHorizontalList = rvHorizontalList;
    this.showAllButton = showAllButton;
    this.subHeadingText = subHeadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created without parent-generated LayoutParams and is left
   * unattached.
   */
  @NonNull
  public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, parent.addView does it, and a null
   * parent then fails with a NullPointerException.
   */
  @NonNull
  public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalListBinding bind(@NonNull View rootView) {
    // Lookup order is heading_text, rv_horizontal_list, show_all_button, sub_heading_text. If
    // rv_horizontal_list is absent, id is R.id.rv_horizontal_list at the break and the last two
    // lookups are skipped.
    int id;
    missingId: {
      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_list;
      RecyclerView rvHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalList == null) {
        break missingId;
      }

      id = R.id.show_all_button;
      // The generic lookup casts at this assignment, so a plain Button or other view with this id
      // throws ClassCastException rather than reaching the null check.
      MaterialButton showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.sub_heading_text;
      TextView subHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingText == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order; the cast to LinearLayout throws if the layout
      // root has another type.
      return new HorizontalListBinding((LinearLayout) rootView, headingText, rvHorizontalList,
          showAllButton, subHeadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
