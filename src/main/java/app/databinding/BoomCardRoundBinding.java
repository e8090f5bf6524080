/*
 * Wraps a card layout whose root is a BoomCardView and exposes seven of its children as typed
 * final fields. inflate builds R.layout.boom_card_round and hands the new root to bind. bind finds
 * each child by id in a fixed order and passes them to the private constructor, so a binding
 * exists only when every child was found. The first id that finds nothing ends bind with a
 * NullPointerException naming that id's resource name.
 */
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

import ir.obredex.R;
import ir.obredex.boom.view.BoomCardView;

public final class BoomCardRoundBinding implements ViewBinding {
  /**
   * The view bind received, cast to BoomCardView; getRoot returns it.
   */
  private final BoomCardView rootView;

  public final AppCompatImageView firstImageView;

  /**
   * Filled from the child with id R.id.icon, not from an id that matches the field name.
   */
  public final AppCompatImageView secondImageView;

  /**
   * Filled from the child with id R.id.constraint_layout_2.
   */
  public final ConstraintLayout constraintLayout;

  public final RoundRectView roundRectView;

  /**
   * Filled from the child with id R.id.first_text_view_2.
   */
  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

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
   * Checks ids in this order: first_image_view, icon, constraint_layout_2, round_rect_view,
   * first_text_view_2, second_text_view, third_text_view. Example: if round_rect_view and
   * third_text_view are both absent, the exception names only round_rect_view, because later ids
   * are never looked up. The root is cast to BoomCardView only after all seven are found. A root
   * of another type therefore fails with ClassCastException, not with the missing-view error.
   */
  public static BoomCardRoundBinding bind(View view) {
    AppCompatImageView appCompatImageView1 = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.first_image_view);
    if (appCompatImageView1 != null) {
      AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.icon);
      if (appCompatImageView2 != null) {
        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.constraint_layout_2);
        if (constraintLayout != null) {
          RoundRectView roundRectView = (RoundRectView)ViewBindings.findChildViewById(view, R.id.round_rect_view);
          if (roundRectView != null) {
            TextView textView1 = (TextView)ViewBindings.findChildViewById(view, R.id.first_text_view_2);
            if (textView1 != null) {
              TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.second_text_view);
              if (textView2 != null) {
                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.third_text_view);
                if (textView3 != null)
                  return new BoomCardRoundBinding((BoomCardView)view, appCompatImageView1, appCompatImageView2, constraintLayout, roundRectView, textView1, textView2, textView3); 
                throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.third_text_view) }));
              } 
              throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.second_text_view) }));
            } 
            throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.first_text_view_2) }));
          } 
          throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.round_rect_view) }));
        } 
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.constraint_layout_2) }));
      } 
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.icon) }));
    } 
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { view.getResources().getResourceName(R.id.first_image_view) }));
  }

  public static BoomCardRoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. Attaching is done by hand below, so parent must be non-null
    // when attachToParent is true.
    View view = inflater.inflate(R.layout.boom_card_round, parent, false);
    // The view is added before bind runs, so if bind throws, the view stays inside parent.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public BoomCardView getRoot() {
    return this.rootView;
  }
}
