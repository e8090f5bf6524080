/*
 * Keeps typed references to the six child views of the explore feed layout: two handle views, the
 * header toolbar, the loading/error view, the content list and the toolbar shadow. Both inflate
 * overloads end in bind. bind resolves the ids in a fixed order and builds the object only once
 * all are found, so no public field is ever null. The first missing id aborts with a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.fragment_explore_feed under a LinearLayout root.
 */
public final class FragmentExploreFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View handleViewLeft;

  @NonNull
  public final View handleViewRight;

  @NonNull
  public final AppToolbar header;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View toolbarShadow;

  /**
   * Private so that bind, after its null checks, is the only way to build an instance.
   */
  private FragmentExploreFeedBinding(@NonNull LinearLayout rootView, @NonNull View handleViewLeft,
      @NonNull View handleViewRight, @NonNull AppToolbar header,
      @NonNull BoomLoadingErrorView loadingErrorView, @NonNull RecyclerView rvContent,
      @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.handleViewLeft = handleViewLeft;
    this.handleViewRight = handleViewRight;
    this.header = header;
    this.loadingErrorView = loadingErrorView;
    this.rvContent = rvContent;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root that bind expects; the
    // parent only lends layout params. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_explore_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. For example,
    // if rv_content is absent, the four earlier lookups pass, toolbar_shadow is never searched,
    // and the message names rv_content.
    missingId: {
      id = R.id.handle_view_left;
      View handleViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (handleViewLeft == null) {
        break missingId;
      }

      id = R.id.handle_view_right;
      View handleViewRight = ViewBindings.findChildViewById(rootView, id);
      if (handleViewRight == null) {
        break missingId;
      }

      id = R.id.header;
      AppToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.toolbar_shadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentExploreFeedBinding((LinearLayout) rootView, handleViewLeft,
          handleViewRight, header, loadingErrorView, rvContent, toolbarShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
