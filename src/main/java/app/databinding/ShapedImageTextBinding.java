/*
 * Binds R.layout.shaped_image_text: inflate builds the layout and passes its root to bind, which
 * finds one ImageView and five TextViews and keeps them, with the LinearLayout root, in final
 * fields. Other bindings here also use subtitle_text and title_text, but the lookups stay under
 * this root, so those ids resolve to this layout's views. Any missing child stops bind with a
 * NullPointerException naming it.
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
 * Views of R.layout.shaped_image_text under a LinearLayout root.
 */
public final class ShapedImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contributeImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textProduct;

  @NonNull
  public final TextView textProductDesc;

  @NonNull
  public final TextView titleText;

  private ShapedImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView contributeImage,
      @NonNull TextView footerText, @NonNull TextView subtitleText, @NonNull TextView textProduct,
      @NonNull TextView textProductDesc, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contributeImage = contributeImage;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.textProduct = textProduct;
    this.textProductDesc = textProductDesc;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapedImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapedImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root instead of the parent, so bind
    // receives the right view; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.shaped_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order, and id always holds the current one so the exception can
    // name it. For example, with text_product missing, contribute_image, footer_text and
    // subtitle_text succeed. The break then reports text_product, and title_text is never
    // searched.
    missingId: {
      id = R.id.contribute_image;
      ImageView contributeImage = ViewBindings.findChildViewById(rootView, id);
      if (contributeImage == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_product;
      TextView textProduct = ViewBindings.findChildViewById(rootView, id);
      if (textProduct == null) {
        break missingId;
      }

      id = R.id.text_product_desc;
      TextView textProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (textProductDesc == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a wrongly typed root is only detected
      // once every child was found.
      return new ShapedImageTextBinding((LinearLayout) rootView, contributeImage, footerText,
          subtitleText, textProduct, textProductDesc, titleText);
    }
    // A failed lookup ends here; the resource name, not the numeric id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
