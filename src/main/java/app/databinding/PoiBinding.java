/*
 * Holds typed references to the poi layout: an ExploreFeedPoiView and a title TextView under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind needs both
 * children present before the private constructor fills the public final fields.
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
import ir.obredex.presentation.discover.explore.feed.views.ExploreFeedPoiView;

/**
 * Views of R.layout.poi under a LinearLayout root.
 */
public final class PoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExploreFeedPoiView poiView;

  @NonNull
  public final TextView tvTitle;

  private PoiBinding(@NonNull LinearLayout rootView, @NonNull ExploreFeedPoiView poiView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.poiView = poiView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView, so a parent still gives layout params; it
    // must be non-null when attaching.
    View root = inflater.inflate(R.layout.poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiBinding bind(@NonNull View rootView) {
    int id;
    // poi_view is searched first and tv_title second; id holds whichever lookup failed, so the
    // message names exactly that view.
    missingId: {
      id = R.id.poi_view;
      ExploreFeedPoiView poiView = ViewBindings.findChildViewById(rootView, id);
      if (poiView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PoiBinding((LinearLayout) rootView, poiView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
