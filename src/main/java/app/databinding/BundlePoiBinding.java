/*
 * Collects the seven child views of the bundle_poi layout under a LinearLayout root: a
 * DynamiteActionButtonsView, a separator View, an ImageView and four TextViews. Both inflate
 * overloads create the tree detached, attach it only when asked, and hand it to bind. bind looks
 * the children up in constructor order. It either returns a holder whose fields are all non-null
 * or throws, naming the first id it could not find.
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
import ir.obredex.presentation.custom.DynamiteActionButtonsView;

/**
 * Views of R.layout.bundle_poi under a LinearLayout root.
 */
public final class BundlePoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DynamiteActionButtonsView actionsView;

  /**
   * Typed as plain View, so any view class under eta_separator is accepted.
   */
  @NonNull
  public final View etaSeparator;

  @NonNull
  public final ImageView ivPassageImage;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  private BundlePoiBinding(@NonNull LinearLayout rootView,
      @NonNull DynamiteActionButtonsView actionsView, @NonNull View etaSeparator,
      @NonNull ImageView ivPassageImage, @NonNull TextView tvDistance, @NonNull TextView tvEta,
      @NonNull TextView tvName, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.actionsView = actionsView;
    this.etaSeparator = etaSeparator;
    this.ivPassageImage = ivPassageImage;
    this.tvDistance = tvDistance;
    this.tvEta = tvEta;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BundlePoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BundlePoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bundle_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BundlePoiBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the break leaves it naming the child that failed. For
    // example, if tv_eta is missing, actions_view through tv_distance are found and the message
    // reports tv_eta.
    int id;
    missingId: {
      id = R.id.actions_view;
      DynamiteActionButtonsView actionsView = ViewBindings.findChildViewById(rootView, id);
      if (actionsView == null) {
        break missingId;
      }

      id = R.id.eta_separator;
      // The result is assigned to View, so this lookup can fail only when the id is absent, not
      // through a type mismatch.
      View etaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (etaSeparator == null) {
        break missingId;
      }

      id = R.id.iv_passage_image;
      ImageView ivPassageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPassageImage == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_eta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another class is detected only after every
      // child has been found.
      return new BundlePoiBinding((LinearLayout) rootView, actionsView, etaSeparator,
          ivPassageImage, tvDistance, tvEta, tvName, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
