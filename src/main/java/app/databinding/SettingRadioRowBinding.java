/*
 * Binds R.layout.setting_radio_row: inflate builds the layout and passes its root to bind, which
 * collects a MaterialButton, a RadioButton and two TextViews and keeps them with the LinearLayout
 * root. SettingNestedRowBinding also looks up the tv_description id, and ShapedImageTextBinding
 * also looks up subtitle_text. Each search is limited to its own root, so sharing ids across
 * layouts does not mix their views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.setting_radio_row under a LinearLayout root.
 */
public final class SettingRadioRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvDescription;

  private SettingRadioRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull RadioButton radioButton, @NonNull TextView subtitleText,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.radioButton = radioButton;
    this.subtitleText = subtitleText;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRadioRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRadioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself. The follow-up addView is what
    // attaches it, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.setting_radio_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRadioRowBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. For a row lacking both radio_button and
    // subtitle_text, the exception names radio_button, since it is checked first.
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast needs the inflated or supplied root to be a LinearLayout; otherwise this throws
      // ClassCastException after all four children were found.
      return new SettingRadioRowBinding((LinearLayout) rootView, btnAction, radioButton,
          subtitleText, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
