/*
 * Holds typed references to the five views of the plain toolbar layout: three left buttons, a
 * right button and a title, under a LinearLayout root. Unlike the detailed toolbar, it has no
 * subtitle view. inflate() creates the views and passes them to bind(). bind() checks every id and
 * only then builds the binding, throwing with the resource name of the first view it cannot find.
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
 * Views of R.layout.toolbar under a LinearLayout root.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLeft;

  @NonNull
  public final MaterialButton btnLeftPrimaryText;

  @NonNull
  public final MaterialButton btnLeftSecondaryText;

  @NonNull
  public final MaterialButton btnRight;

  @NonNull
  public final TextView tvTitle;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLeft,
      @NonNull MaterialButton btnLeftPrimaryText, @NonNull MaterialButton btnLeftSecondaryText,
      @NonNull MaterialButton btnRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnLeftPrimaryText = btnLeftPrimaryText;
    this.btnLeftSecondaryText = btnLeftSecondaryText;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind() gets the layout root itself; addView
    // attaches it afterwards when asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id being checked. The
    // order is btn_left, the two text buttons, btn_right, then tv_title, so a layout missing both
    // btn_right and tv_title reports btn_right.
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

      id = R.id.btn_right;
      MaterialButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ToolbarBinding((LinearLayout) rootView, btnLeft, btnLeftPrimaryText,
          btnLeftSecondaryText, btnRight, tvTitle);
    }
    // The exception message carries the package-qualified resource name of the id that was not
    // found, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
