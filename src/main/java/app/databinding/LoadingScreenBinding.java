/*
 * Binds an already inflated loading screen whose root is a ConstraintLayout. It exposes close and
 * retry buttons, a tab layout, shadow and arrow views, a progress bar, an error view, a frame, a
 * list and a text view as fields. bind finds ten children by id in a fixed order, throws a
 * NullPointerException naming the first missing id, and hands the children positionally to the
 * constructor. The constructor looks up the retry button itself, so bind never checks that child.
 * There is no inflate method; callers inflate the layout and pass its root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ir.obredex.R;
import ir.obredex.presentation.LoadingErrorView;

public final class LoadingScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnClose;

  public final Button btnRetry;

  public final TabLayout fixedTabLayout;

  /**
   * headerShadow, ivArrowDown and ivArrowUp are typed as plain View. bind does not cast them, so
   * any view class under those ids is accepted.
   */
  public final View headerShadow;

  public final View ivArrowDown;

  public final View ivArrowUp;

  public final ProgressBar pbDetailsLoading;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout rootLayout;

  public final LoadingErrorView previewLoadingErrorView;

  public final FrameLayout frameLayout;

  public final RecyclerView rvPoiViews;

  /**
   * Filled from the child with id R.id.count_text.
   */
  public final TextView tvTitle;

  /**
   * Parameters are positional. The three View arguments must arrive in the order header_shadow,
   * iv_arrow_down, iv_arrow_up, because they share a type and the compiler cannot catch a swap.
   */
  private LoadingScreenBinding(ConstraintLayout rootView, Button button, TabLayout tabLayout, View firstView, View secondView, View thirdView, ProgressBar progressBar, ConstraintLayout rootLayout, LoadingErrorView loadingErrorView, FrameLayout frameLayout, RecyclerView recyclerView, TextView textView) {
    this.rootView = rootView;
    this.btnClose = button;
    // Found through app.R rather than the ir.obredex.R that bind uses, with View.findViewById,
    // which also tests the root itself. No null check follows, so btnRetry is null when nothing in
    // the tree has that id.
    this.btnRetry = rootView.findViewById(app.R.id.btn_retry);
    this.fixedTabLayout = tabLayout;
    this.headerShadow = firstView;
    this.ivArrowDown = secondView;
    this.ivArrowUp = thirdView;
    this.pbDetailsLoading = progressBar;
    this.rootLayout = rootLayout;
    this.previewLoadingErrorView = loadingErrorView;
    this.frameLayout = frameLayout;
    this.rvPoiViews = recyclerView;
    this.tvTitle = textView;
  }

  /**
   * Lookup order: btn_close, fixed_tab_layout, header_shadow, iv_arrow_down, iv_arrow_up,
   * pb_details_loading, preview_loading_error_view, frame_layout, rv_poi_views, count_text.
   * Example: if header_shadow is present but iv_arrow_down is missing, the message names
   * iv_arrow_down and the last six ids are never searched.
   */
  public static LoadingScreenBinding bind(View rootView) {
    Button button = (Button)ViewBindings.findChildViewById(rootView, R.id.btn_close);
    if (button != null) {
      TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, R.id.fixed_tab_layout);
      if (tabLayout != null) {
        View view = ViewBindings.findChildViewById(rootView, R.id.header_shadow);
        if (view != null) {
          View view1 = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_down);
          if (view1 != null) {
            View view2 = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_up);
            if (view2 != null) {
              ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.pb_details_loading);
              if (progressBar != null) {
                // The root is cast here, after the first six lookups succeed and before
                // preview_loading_error_view is searched. A root that is not a ConstraintLayout
                // therefore surfaces as ClassCastException only when those six ids are present.
                ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
                LoadingErrorView loadingErrorView = (LoadingErrorView)ViewBindings.findChildViewById(rootView, R.id.preview_loading_error_view);
                if (loadingErrorView != null) {
                  FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.frame_layout);
                  if (frameLayout != null) {
                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.rv_poi_views);
                    if (recyclerView != null) {
                      TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.count_text);
                      if (textView != null)
                        return new LoadingScreenBinding(constraintLayout, button, tabLayout, view, view1, view2, progressBar, constraintLayout, loadingErrorView, frameLayout, recyclerView, textView); 
                      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.count_text) }));
                    } 
                    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.rv_poi_views) }));
                  } 
                  throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.frame_layout) }));
                } 
                throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.preview_loading_error_view) }));
              } 
              throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.pb_details_loading) }));
            } 
            throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.iv_arrow_up) }));
          } 
          throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.iv_arrow_down) }));
        } 
        throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.header_shadow) }));
      } 
      throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.fixed_tab_layout) }));
    } 
    throw new NullPointerException(String.format("Missing required view with ID: %s", new Object[] { rootView.getResources().getResourceName(R.id.btn_close) }));
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
