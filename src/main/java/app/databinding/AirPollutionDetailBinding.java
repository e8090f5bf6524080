/*
 * Collects the seven child views of the air_pollution_detail layout (a back button, an avatar
 * image and five text views) under a LinearLayout root into one immutable holder. Both inflate
 * overloads inflate the layout detached and pass the root to bind. So every instance comes from
 * bind after it has found each child. bind stops at the first missing id and turns it into an
 * exception, so callers get either a complete binding or none.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.air_pollution_detail under a LinearLayout root.
 */
public final class AirPollutionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final ImageView imageAirPollutionAvatar;

  @NonNull
  public final TextView textPsi;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textCreatedAt;

  @NonNull
  public final TextView textSource;

  private AirPollutionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull ImageView imageAirPollutionAvatar,
      @NonNull TextView textPsi, @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull TextView textCreatedAt, @NonNull TextView textSource) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.imageAirPollutionAvatar = imageAirPollutionAvatar;
    this.textPsi = textPsi;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.textCreatedAt = textCreatedAt;
    this.textSource = textSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirPollutionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirPollutionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.air_pollution_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirPollutionDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The throw after the block reads it to name the child
    // that was not found.
    int id;
    missingId: {
      id = R.id.button_back;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.image_air_pollution_avatar;
      ImageView imageAirPollutionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAirPollutionAvatar == null) {
        break missingId;
      }

      id = R.id.text_psi;
      TextView textPsi = ViewBindings.findChildViewById(rootView, id);
      if (textPsi == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Example: text_title is absent while the four earlier lookups succeed. At the break, id
      // holds R.id.text_title, later lookups never run, and the message ends with a name of the
      // form <package>:id/text_title.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_created_at;
      TextView textCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textCreatedAt == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = ViewBindings.findChildViewById(rootView, id);
      if (textSource == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new AirPollutionDetailBinding((LinearLayout) rootView, buttonBack,
          imageAirPollutionAvatar, textPsi, textDescription, textTitle, textCreatedAt, textSource);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
