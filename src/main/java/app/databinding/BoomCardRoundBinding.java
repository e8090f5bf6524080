package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import ir.obredex.boom.view.BoomCardView;

/**
 * Binds a BoomCardView root with seven required children: two image views, a ConstraintLayout, a
 * RoundRectView and three TextViews.
 */
public final class BoomCardRoundBinding implements ViewBinding {
  private final BoomCardView rootView;

  public final AppCompatImageView firstImageView;

  public final AppCompatImageView secondImageView;

  public final ConstraintLayout constraintLayout;

  public final RoundRectView roundRectView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  /**
   * Three TextViews and two image views of one type are passed by position; swapping them compiles
   * but binds the wrong views.
   */
  private BoomCardRoundBinding(BoomCardView rootView, AppCompatImageView firstImageView, AppCompatImageView secondImageView, ConstraintLayout constraintLayout, RoundRectView roundRectView, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.constraintLayout = constraintLayout;
    this.roundRectView = roundRectView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * Lookups run in ascending id order and stop at the first missing child; the
   * NullPointerException names only that id.
   */
  public static BoomCardRoundBinding bind(View view) {
    AppCompatImageView appCompatImageView1 = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362450);
    if (appCompatImageView1 != null) {
      // This image id is also the one LinearImageTextBinding binds as its imageView.
      AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362467);
      if (appCompatImageView2 != null) {
        // This ConstraintLayout is a child; the root is the BoomCardView cast in the return.
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362912);
        if (constraintLayout != null) {
          RoundRectView roundRectView = (RoundRectView)ViewBindings.findChildViewById(view, 2131362927);
          if (roundRectView != null) {
            TextView textView1 = (TextView)ViewBindings.findChildViewById(view, 2131363288);
            if (textView1 != null) {
              TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131363303);
              if (textView2 != null) {
                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131363378);
                // The root is cast only after all seven lookups, so a root of another type fails
                // with ClassCastException only when every child exists.
                if (textView3 != null)
                  return new BoomCardRoundBinding((BoomCardView)view, appCompatImageView1, appCompatImageView2, constraintLayout, roundRectView, textView1, textView2, textView3); 
                throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131363378) }));
              } 
              throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131363303) }));
            } 
            throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131363288) }));
          } 
          throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131362927) }));
        } 
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131362912) }));
      } 
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131362467) }));
    } 
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(2131362450) }));
  }

  public static BoomCardRoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent=true requires a non-null parent; bind sees the view after any attach.
    View view = inflater.inflate(2131558865, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public BoomCardView getRoot() {
    return this.rootView;
  }
}
