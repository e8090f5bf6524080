package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ir.obredex.R;

/**
 * The root CardView is exposed twice, through getRoot() and as cardView; both refer to the same
 * object.
 */
public final class CardImageText1Binding implements ViewBinding {
  private final CardView rootView;

  public final ImageView imgAirPollutionIcon;

  public final TextView text;

  public final CardView cardView;

  private CardImageText1Binding(CardView rootView, ImageView imageView, TextView textView, CardView cardView) {
    this.rootView = rootView;
    this.imgAirPollutionIcon = imageView;
    this.text = textView;
    this.cardView = cardView;
  }

  /**
   * Image before text; the root is cast only after both are found, so a wrong root type shows as
   * ClassCastException only in an otherwise complete layout.
   */
  public static CardImageText1Binding bind(View view) {
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.img_air_pollution_icon);
    if (imageView != null) {
      TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.text);
      if (textView != null)
        return new CardImageText1Binding((CardView)view, imageView, textView, (CardView)view); 
    } else {
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.img_air_pollution_icon) }));
    } 
    // Reached only when the image exists and the text does not.
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text) }));
  }

  public static CardImageText1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.card_image_text_1, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public CardView getRoot() {
    return this.rootView;
  }
}
