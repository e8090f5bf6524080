/*
 * Holds typed references to the six views of the detailed toolbar layout, under a LinearLayout
 * root. inflate() builds the view tree and passes it to bind(). bind() finds each child by id, in
 * declaration order, and builds the binding only once all six are found. If a view is missing,
 * bind() throws and names the first missing id. getRoot() hands back the root, which the caller
 * adds to its screen.
 */
package Q3;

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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.detailed_toolbar under a LinearLayout root.
 */
public final class DetailedToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLeft;

  @NonNull
  public final MaterialButton btnLeftPrimaryText;

  @NonNull
  public final MaterialButton btnLeftSecondaryText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MaterialButton btnRight;

  private DetailedToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLeft,
      @NonNull MaterialButton btnLeftPrimaryText, @NonNull MaterialButton btnLeftSecondaryText,
      @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull MaterialButton btnRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnLeftPrimaryText = btnLeftPrimaryText;
    this.btnLeftSecondaryText = btnLeftSecondaryText;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnRight = btnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind() receives the layout's own root rather than the parent;
    // attaching is done afterwards with addView. Passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.detailed_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedToolbarBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the code breaks out of this labeled block. At that point id still holds
    // the id that failed, so a single throw after the block can name it. For example, if
    // tv_subtitle is absent, the three buttons and the title are found first, and then the break
    // leaves id at R.id.tv_subtitle.
    missingId: {
      id = R.id.btn_left;
      MaterialButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_left_primary_text;
      MaterialButton btnLeftPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftPrimaryText == null) {
        break missingId;
      }

      id = R.id.btn_left_secondary_text;
      MaterialButton btnLeftSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftSecondaryText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_right;
      MaterialButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The cast is unchecked. A root that is not a LinearLayout throws ClassCastException here,
      // even after all six views were found.
      return new DetailedToolbarBinding((LinearLayout) rootView, btnLeft, btnLeftPrimaryText,
          btnLeftSecondaryText, tvTitle, tvSubtitle, btnRight);
    }
    // getResourceName returns the package-qualified form, such as package:id/tv_subtitle. The
    // message therefore shows which id is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
