/*
 * Wraps the pt_incoming_trip layout: two TextViews, arrive_time and head_sign, plus an included
 * line_info section bound through PtLineInfoBinding. bind looks the three ids up in that order and
 * stops at the first one that is absent. The nested binding then performs its own lookups under
 * line_info, so a failure there is reported with that inner id instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.pt_incoming_trip under a LinearLayout root.
 */
public final class PtIncomingTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arriveTime;

  @NonNull
  public final TextView headSign;

  @NonNull
  public final PtLineInfoBinding lineInfo;

  private PtIncomingTripBinding(@NonNull LinearLayout rootView, @NonNull TextView arriveTime,
      @NonNull TextView headSign, @NonNull PtLineInfoBinding lineInfo) {
    this.rootView = rootView;
    this.arriveTime = arriveTime;
    this.headSign = headSign;
    this.lineInfo = lineInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtIncomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtIncomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only lends layout params here. With attachToParent true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.pt_incoming_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtIncomingTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrive_time;
      TextView arriveTime = ViewBindings.findChildViewById(rootView, id);
      if (arriveTime == null) {
        break missingId;
      }

      id = R.id.head_sign;
      TextView headSign = ViewBindings.findChildViewById(rootView, id);
      if (headSign == null) {
        break missingId;
      }

      id = R.id.line_info;
      View lineInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineInfo == null) {
        break missingId;
      }
      // Delegating to PtLineInfoBinding.bind requires the line_info view to be a LinearLayout
      // holding line_badge and line_name. Otherwise that call throws, and this method never
      // reaches the constructor.
      PtLineInfoBinding bindingLineInfo = PtLineInfoBinding.bind(lineInfo);

      return new PtIncomingTripBinding((LinearLayout) rootView, arriveTime, headSign,
          bindingLineInfo);
    }
    // id holds the outer id that failed, for example head_sign when arrive_time was found but
    // head_sign was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
