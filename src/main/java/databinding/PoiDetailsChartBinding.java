/*
 * Holds typed references to the views of the poi_details_chart layout under its LinearLayout root:
 * two labels, a ViewPager2, an info icon and a pager indicator. inflate creates the layout and
 * optionally attaches it, then passes the root to bind. bind finds the five children by ID and
 * builds the binding only if all of them exist.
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
import androidx.viewpager2.widget.ViewPager2;

import app.R;
import ir.obredex.presentation.poi.bottomsheet.sections.PagerIndicatorView;

/**
 * Views of R.layout.poi_details_chart under a LinearLayout root.
 */
public final class PoiDetailsChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chartName;

  /**
   * Nothing here connects the pager to pagerIndicator; any syncing of pages and indicator is left
   * to the code that uses this binding.
   */
  @NonNull
  public final ViewPager2 chartPager;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final PagerIndicatorView pagerIndicator;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private PoiDetailsChartBinding(@NonNull LinearLayout rootView, @NonNull TextView chartName,
      @NonNull ViewPager2 chartPager, @NonNull TextView chartTitle, @NonNull ImageView ivInfo,
      @NonNull PagerIndicatorView pagerIndicator) {
    this.rootView = rootView;
    this.chartName = chartName;
    this.chartPager = chartPager;
    this.chartTitle = chartTitle;
    this.ivInfo = ivInfo;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed on, so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.poi_details_chart, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this line throws.
      parent.addView(root);
    }
    // bind receives the freshly inflated root, not parent, so lookups stay within this layout's
    // own views.
    return bind(root);
  }

  @NonNull
  public static PoiDetailsChartBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below, since the
    // block ends with a return.
    missingId: {
      id = R.id.chart_name;
      TextView chartName = ViewBindings.findChildViewById(rootView, id);
      if (chartName == null) {
        break missingId;
      }

      id = R.id.chart_pager;
      ViewPager2 chartPager = ViewBindings.findChildViewById(rootView, id);
      if (chartPager == null) {
        break missingId;
      }

      id = R.id.chart_title;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      PagerIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The LinearLayout cast assumes bind was given this layout's root; another root type throws
      // ClassCastException.
      return new PoiDetailsChartBinding((LinearLayout) rootView, chartName, chartPager, chartTitle,
          ivInfo, pagerIndicator);
    }
    // Example: with chart_name, chart_pager and chart_title present but iv_info absent, id holds
    // R.id.iv_info, the message names it, and pager_indicator is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
