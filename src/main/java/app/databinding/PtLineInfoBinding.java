/*
 * Wraps the pt_line_info layout, whose LinearLayout root holds a View line_badge and a TextView
 * line_name. Besides the inflate entry points, PtIncomingTripBinding calls bind on its included
 * line_info view. The rules here therefore also decide whether that outer binding can be built.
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
 * Views of R.layout.pt_line_info under a LinearLayout root.
 */
public final class PtLineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineBadge;

  @NonNull
  public final TextView lineName;

  private PtLineInfoBinding(@NonNull LinearLayout rootView, @NonNull View lineBadge,
      @NonNull TextView lineName) {
    this.rootView = rootView;
    this.lineBadge = lineBadge;
    this.lineName = lineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pt_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtLineInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // line_badge is checked first, so a missing badge is reported even if line_name is also
      // absent. In the nested case, that error passes through PtIncomingTripBinding.bind
      // unchanged.
      id = R.id.line_badge;
      View lineBadge = ViewBindings.findChildViewById(rootView, id);
      if (lineBadge == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any non-LinearLayout root, including an
      // included line_info view of another type.
      return new PtLineInfoBinding((LinearLayout) rootView, lineBadge, lineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
