/*
 * Inflates or wraps the info_rows layout and exposes its LinearLayout root and five children:
 * first_row, root_layout, second_row, text_qa and text_show_full. inflate passes the tree to bind,
 * which resolves the children in that order and throws a NullPointerException naming the first id
 * it cannot find. The constructor is reached only when all five are found.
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

/**
 * Views of R.layout.info_rows under a LinearLayout root.
 */
public final class InfoRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstRow;

  /**
   * This child LinearLayout is a separate field from the private rootView, although both are
   * LinearLayouts; getRoot returns rootView, not this one.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView secondRow;

  @NonNull
  public final TextView textQa;

  @NonNull
  public final View textShowFull;

  private InfoRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstRow,
      @NonNull LinearLayout rootLayout, @NonNull TextView secondRow, @NonNull TextView textQa,
      @NonNull View textShowFull) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.rootLayout = rootLayout;
    this.secondRow = secondRow;
    this.textQa = textQa;
    this.textShowFull = textShowFull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false; parent only supplies LayoutParams, and the
   * optional addView below needs it non-null.
   */
  @NonNull
  public static InfoRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_rows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoRowsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so if first_row and root_layout are found but second_row is
    // not, id is R.id.second_row and text_qa and text_show_full are never looked up.
    int id;
    missingId: {
      id = R.id.first_row;
      TextView firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // The generic lookup casts at this assignment, so a view with root_layout's id that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.second_row;
      TextView secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.text_qa;
      TextView textQa = ViewBindings.findChildViewById(rootView, id);
      if (textQa == null) {
        break missingId;
      }

      id = R.id.text_show_full;
      // textShowFull is typed as a plain View, so any view type with this id is accepted.
      View textShowFull = ViewBindings.findChildViewById(rootView, id);
      if (textShowFull == null) {
        break missingId;
      }

      return new InfoRowsBinding((LinearLayout) rootView, firstRow, rootLayout, secondRow, textQa,
          textShowFull);
    }
    // getResourceName gives the package:type/name form so the message identifies the missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
