/*
 * Binds R.layout.setting_message_row to typed fields: inflate builds the layout and passes its
 * root to bind, which looks up two required TextViews and keeps them, with the LinearLayout root,
 * in final fields. Callers that already hold a built view call bind directly. bind throws instead
 * of returning if either child is missing.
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
 * Views of R.layout.setting_message_row under a LinearLayout root.
 */
public final class SettingMessageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvMessage;

  private SettingMessageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView text2,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.text2 = text2;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.setting_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMessageRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out reports the first absent child; if
    // both are missing, only text2 is named.
    missingId: {
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new SettingMessageRowBinding((LinearLayout) rootView, text2, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
