/*
 * Holds typed references to the six views that bind requires from the rating_summary layout, whose
 * root is a LinearLayout: an icon, a nested LinearLayout and four text views. inflate creates the
 * layout, optionally attaches it, and binds the new root. bind looks up each child by ID in a
 * fixed order and throws, naming the ID, at the first one missing. No binding exists unless all
 * six are found.
 */
package databinding;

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
 * Views of R.layout.rating_summary under a LinearLayout root.
 */
public final class RatingSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Found among the root's descendants rather than the root, so it is a separate view even though
   * it has the same type as getRoot().
   */
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateCount;

  /**
   * Private; only bind constructs instances, after every view is checked.
   */
  private RatingSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llAction, @NonNull TextView tvAction, @NonNull TextView tvDescription,
      @NonNull TextView tvRate, @NonNull TextView tvRateCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAction = llAction;
    this.tvAction = tvAction;
    this.tvDescription = tvDescription;
    this.tvRate = tvRate;
    this.tvRateCount = tvRateCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the false argument keeps the view unattached.
    View root = inflater.inflate(R.layout.rating_summary, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null, because attachToParent true with a null parent throws
      // here.
      parent.addView(root);
    }
    // Binding the inflated root rather than parent keeps the lookups inside this layout.
    return bind(root);
  }

  @NonNull
  public static RatingSummaryBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the exception can name the view that was not found.
    int id;
    // Lookups run as iv_icon, ll_action, tv_action, tv_description, tv_rate, tv_rate_count, and
    // any null breaks out of this block.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_count;
      TextView tvRateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRateCount == null) {
        break missingId;
      }

      // All six views are present here; the root must be a LinearLayout for the cast.
      return new RatingSummaryBinding((LinearLayout) rootView, ivIcon, llAction, tvAction,
          tvDescription, tvRate, tvRateCount);
    }
    // Example: if tv_rate is absent, the fifth lookup breaks with id set to R.id.tv_rate,
    // tv_rate_count is never checked, and the message names tv_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
