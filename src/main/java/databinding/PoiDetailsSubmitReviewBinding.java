/*
 * Binds the two views of the poi_details_submit_review merge layout, a submit button and a title
 * text, to a caller's container. inflate places the layout's children into the given parent and
 * then binds that parent. bind throws on the first child it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.poi_details_submit_review under a View root.
 */
public final class PoiDetailsSubmitReviewBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind creates instances, and only once both views are found.
   */
  private PoiDetailsSubmitReviewBinding(@NonNull View rootView,
      @NonNull MaterialButton submitButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static PoiDetailsSubmitReviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check behind the annotation: merged views cannot be inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.poi_details_submit_review, parent);
    // Lookups search all of parent, so a view that was already there with one of these IDs could
    // be bound in place of the merged one.
    return bind(parent);
  }

  @NonNull
  public static PoiDetailsSubmitReviewBinding bind(@NonNull View rootView) {
    int id;
    // submit_button is checked first, so if both views are absent the message names submit_button.
    missingId: {
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new PoiDetailsSubmitReviewBinding(rootView, submitButton, titleText);
    }
    // Converts the numeric ID into its package:id/name form for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
