/*
 * Binds a banner row whose only required child is a RegionStatusView, handing it to callers as a
 * final field next to the LinearLayout root. Both inflate overloads route into bind, which either
 * constructs the binding or throws naming the missing view ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.presentation.discover.explore.statusview.RegionStatusView;

/**
 * Views of R.layout.item_text_banner under a LinearLayout root.
 */
public final class ItemTextBannerBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts it to LinearLayout before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegionStatusView regionStatusView;

  private ItemTextBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RegionStatusView regionStatusView) {
    this.rootView = rootView;
    this.regionStatusView = regionStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so the parent supplies layout params only. The root is added to
   * parent explicitly and only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the labelled block either returns the binding or falls through with id
   * equal to region_status_view, whose resource name goes into the exception message.
   */
  @NonNull
  public static ItemTextBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.region_status_view;
      RegionStatusView regionStatusView = ViewBindings.findChildViewById(rootView, id);
      if (regionStatusView == null) {
        break missingId;
      }

      return new ItemTextBannerBinding((LinearLayout) rootView, regionStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
