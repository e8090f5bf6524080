/*
 * Holds typed references to a rating bar, its surrounding ConstraintLayout and five TextView
 * labels found under a given root. Only bind is offered, so the caller inflates the view and
 * passes its root. bind resolves the seven children once in order; the constructor stores them,
 * and the first missing ID is reported in the thrown exception.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class RatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from R.id.layout; the constructor stores its layout argument here.
   */
  @NonNull
  public final ConstraintLayout numericRatingBar;

  /**
   * The declared type is enforced when the lookup result is assigned, so a view with this ID that
   * is not an AppCompatRatingBar throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  /**
   * Called only from bind, once all seven views are found.
   */
  private RatingBinding(@NonNull final View rootView, @NonNull final ConstraintLayout layout,
      @NonNull final AppCompatRatingBar ratingBar, @NonNull final TextView firstLabel,
      @NonNull final TextView secondLabel, @NonNull final TextView thirdLabel,
      @NonNull final TextView fourthLabel, @NonNull final TextView fifthLabel) {
    this.rootView = rootView;
    this.numericRatingBar = layout;
    this.ratingBar = ratingBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break exits this block early; id then holds the ID whose lookup returned null.
    missingId: {
      id = R.id.layout;
      final ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      final AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.first_label;
      final TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      final TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      final TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      final TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      final TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // Labels are passed in the same first-to-fifth order as they were looked up.
      return new RatingBinding(rootView, layout, ratingBar, firstLabel, secondLabel, thirdLabel,
          fourthLabel, fifthLabel);
    }
    // For example, with third_label absent the message ends in id/third_label, and later labels
    // are never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
