/*
 * Binds the setting_clickable_text_row layout, a LinearLayout root with an ImageView and a
 * TextView. inflate builds the tree and passes its root to bind. bind finds icon_image and then
 * title_text, and builds the binding only when both are present, otherwise throwing with the first
 * missing ID.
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
 * Views of R.layout.setting_clickable_text_row under a LinearLayout root.
 */
public final class SettingClickableTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private SettingClickableTextRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingClickableTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView; with false, the
   * root is returned unattached.
   */
  @NonNull
  public static SettingClickableTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_clickable_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the root stays in parent even if a required child is missing
    // and bind throws.
    return bind(root);
  }

  @NonNull
  public static SettingClickableTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if it is absent, title_text is never checked, and the message names
      // icon_image.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Found only within this row's rootView, even though other row layouts use the same
      // title_text ID.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; another root type throws ClassCastException
      // after both lookups succeed.
      return new SettingClickableTextRowBinding((LinearLayout) rootView, iconImage, titleText);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
