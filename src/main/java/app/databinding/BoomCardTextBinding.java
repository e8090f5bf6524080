/*
 * Binds an already inflated BoomCardView root that holds one required TextView, with id
 * R.id.text_3. There is no inflate here, so callers pass in the root themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;
import ir.obredex.boom.view.BoomCardView;

public final class BoomCardTextBinding implements ViewBinding {
  private final BoomCardView rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  public final BoomCardView boomCard;

  public final TextView text;

  private BoomCardTextBinding(BoomCardView rootView, BoomCardView cardView, TextView textView) {
    this.rootView = rootView;
    this.boomCard = cardView;
    this.text = textView;
  }

  public static BoomCardTextBinding bind(View view) {
    // The cast runs before the lookup. A root that is not a BoomCardView fails with
    // ClassCastException even when text_3 exists.
    BoomCardView boomCardView = (BoomCardView)view;
    TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.text_3);
    if (textView != null)
      return new BoomCardTextBinding(boomCardView, boomCardView, textView); 
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.text_3) }));
  }

  @Override
  public BoomCardView getRoot() {
    return this.rootView;
  }
}
