/*
 * Holds typed references to the views of R.layout.card_radio, whose root is a BoomCardView holding
 * a MaterialButton, a radio button and two TextViews. inflate creates the layout, attaches it to
 * the parent if asked and calls bind. bind looks up each child once and builds the binding, or
 * throws naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.obredex.R;
import ir.obredex.boom.view.BoomCardView;

public final class CardRadioBinding implements ViewBinding {
  @NonNull
  private final BoomCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * Filled from R.id.card_title; subtitleText comes from R.id.subtitle_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Reached only from bind once all four children were found, so every field is non-null.
   */
  private CardRadioBinding(@NonNull final BoomCardView rootView,
      @NonNull final MaterialButton button, @NonNull final AppCompatRadioButton radioButton,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public BoomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRadioBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true it is added by addView, which
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.card_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRadioBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.button;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.radio_button;
      final AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.card_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a BoomCardView; another root type throws
      // ClassCastException.
      return new CardRadioBinding((BoomCardView) rootView, button, radioButton, titleText,
          subtitleText);
    }
    // id still holds the lookup that failed, so the message names that exact view, for example one
    // ending in id/radio_button.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
