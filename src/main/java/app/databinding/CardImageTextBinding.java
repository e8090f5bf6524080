/*
 * Binds the card_image_text layout, a BoomCardView root with one image child and two text
 * children, into typed fields. inflate creates the root and passes it to bind, which finds the
 * three children and reports the first missing one by resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.view.BoomCardView;

public final class CardImageTextBinding implements ViewBinding {
  @NonNull
  private final BoomCardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private CardImageTextBinding(@NonNull BoomCardView rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public BoomCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true the root is added below, which needs
    // a non-null parent and happens before bind can fail.
    View root = inflater.inflate(R.layout.card_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // id is set again before each lookup, so when a break leaves this block it still holds the id
    // that just failed. Example: if card_image is found but first_text is not, id equals
    // R.id.first_text and the message names it. second_text is never searched.
    missingId: {
      id = R.id.card_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast to BoomCardView happens here,
      // after the id checks, so a root of the wrong type surfaces only then.
      return new CardImageTextBinding((BoomCardView) rootView, imageView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
