/*
 * Binds R.layout.switch_row: inflate builds the layout and passes its root to bind, which finds an
 * ImageView, a TextView and a SwitchCompat under the ids icon, caption and switch_control. It
 * stores them with the LinearLayout root. bind throws on the first missing child, so a returned
 * binding always has all three views.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.switch_row under a LinearLayout root.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView caption;

  @NonNull
  public final SwitchCompat switchControl;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView caption, @NonNull SwitchCompat switchControl) {
    this.rootView = rootView;
    this.icon = icon;
    this.caption = caption;
    this.switchControl = switchControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row itself for bind; addView afterwards attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    int id;
    // The order icon, caption, switch_control decides which id the error names when more than one
    // is missing; a row with none of them reports icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.switch_control;
      SwitchCompat switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another ViewGroup, even
      // though the lookups succeeded.
      return new SwitchRowBinding((LinearLayout) rootView, icon, caption, switchControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
