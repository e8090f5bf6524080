/*
 * Holds typed references to four ImageViews, a nested ConstraintLayout and five TextViews found
 * under a given root. Only bind is offered, so the caller inflates the view itself and passes its
 * root in. bind resolves each child once in a fixed order and passes them to the private
 * constructor. The first ID it cannot find becomes the subject of the thrown exception.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class ImageInfoBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any view type without casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  /**
   * The declared type is enforced when the lookup result is assigned, so a view with this ID that
   * is not a ConstraintLayout throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.primary_text, passed in as the primaryText constructor argument.
   */
  @NonNull
  public final TextView tvChangeOrigin;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView quaternaryText;

  @NonNull
  public final TextView footerText;

  private ImageInfoBinding(@NonNull final View rootView, @NonNull final ImageView icon1,
      @NonNull final ImageView icon2, @NonNull final ImageView icon3,
      @NonNull final ImageView icon4, @NonNull final ConstraintLayout contentLayout,
      @NonNull final TextView primaryText, @NonNull final TextView secondaryText,
      @NonNull final TextView tertiaryText, @NonNull final TextView quaternaryText,
      @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.contentLayout = contentLayout;
    this.tvChangeOrigin = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageInfoBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break leaves this block early with id set to the ID that came back null, and control falls
    // to the throw.
    missingId: {
      id = R.id.icon1;
      final ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      final ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      final ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      final ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.content_layout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The only lookup whose ID differs from its field name: the view found here is stored in
      // tvChangeOrigin.
      id = R.id.primary_text;
      final TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      final TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.quaternary_text;
      final TextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView is passed through uncast, unlike the bindings whose root type is fixed.
      return new ImageInfoBinding(rootView, icon1, icon2, icon3, icon4, contentLayout,
          primaryText, secondaryText, tertiaryText, quaternaryText, footerText);
    }
    // For example, a missing footer_text gives a message ending in id/footer_text after all nine
    // earlier lookups succeeded.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
