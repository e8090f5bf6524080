/*
 * Binds the contributions screen from fragment_contributions. It covers a toolbar, a tab layout
 * with its shadow, statistics texts with a divider, and a contribution list with a pagination
 * progress bar. It also covers an empty-list block, a contribute-more button, a loading and error
 * state view, and a CoordinatorLayout. inflate builds the tree and hands it to bind, which
 * resolves thirteen children in a fixed order and creates the binding only after each one is
 * found. A missing child stops binding with a NullPointerException that carries its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_contributions under a LinearLayout root.
 */
public final class FragmentContributionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContributeMore;

  /**
   * clRoot is a CoordinatorLayout found under the root, not the root itself; getRoot returns the
   * outer LinearLayout.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final TabLayout contributionsTabLayout;

  @NonNull
  public final LinearLayout llEmptyList;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar pbPagination;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final LoadingErrorStateView stateLayout;

  /**
   * statsDivider and tabBarShadow are plain Views, so only base View members are reachable on them
   * without a cast.
   */
  @NonNull
  public final View statsDivider;

  /**
   * statsLeft and statsRight share the TextView type, so swapping them in the constructor call
   * would compile yet bind each field to the other view.
   */
  @NonNull
  public final TextView statsLeft;

  @NonNull
  public final TextView statsRight;

  @NonNull
  public final View tabBarShadow;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentContributionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContributeMore, @NonNull CoordinatorLayout clRoot,
      @NonNull TabLayout contributionsTabLayout, @NonNull LinearLayout llEmptyList,
      @NonNull LinearLayout llTop, @NonNull ProgressBar pbPagination,
      @NonNull RecyclerView rvContributions, @NonNull LoadingErrorStateView stateLayout,
      @NonNull View statsDivider, @NonNull TextView statsLeft, @NonNull TextView statsRight,
      @NonNull View tabBarShadow, @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.btnContributeMore = btnContributeMore;
    this.clRoot = clRoot;
    this.contributionsTabLayout = contributionsTabLayout;
    this.llEmptyList = llEmptyList;
    this.llTop = llTop;
    this.pbPagination = pbPagination;
    this.rvContributions = rvContributions;
    this.stateLayout = stateLayout;
    this.statsDivider = statsDivider;
    this.statsLeft = statsLeft;
    this.statsRight = statsRight;
    this.tabBarShadow = tabBarShadow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must still be a LinearLayout, because bind casts it; inflating against a
    // parent does not change the root's type.
    View root = inflater.inflate(R.layout.fragment_contributions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributionsBinding bind(@NonNull View rootView) {
    // Lookups follow the field order from btn_contribute_more to toolbar, and the first null
    // result decides which id the exception reports.
    int id;
    missingId: {
      id = R.id.btn_contribute_more;
      MaterialButton btnContributeMore = ViewBindings.findChildViewById(rootView, id);
      if (btnContributeMore == null) {
        break missingId;
      }

      id = R.id.cl_root;
      CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.contributions_tab_layout;
      TabLayout contributionsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (contributionsTabLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty_list;
      LinearLayout llEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyList == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pb_pagination;
      ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.rv_contributions;
      RecyclerView rvContributions = ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      // Uses the same LoadingErrorStateView type as FragmentAlternativeRouteBinding's
      // vLoadingErrorState, but is found by its own id, state_layout.
      id = R.id.state_layout;
      LoadingErrorStateView stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stats_divider;
      View statsDivider = ViewBindings.findChildViewById(rootView, id);
      if (statsDivider == null) {
        break missingId;
      }

      id = R.id.stats_left;
      TextView statsLeft = ViewBindings.findChildViewById(rootView, id);
      if (statsLeft == null) {
        break missingId;
      }

      id = R.id.stats_right;
      TextView statsRight = ViewBindings.findChildViewById(rootView, id);
      if (statsRight == null) {
        break missingId;
      }

      id = R.id.tab_bar_shadow;
      View tabBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadow == null) {
        break missingId;
      }

      // toolbar is the thirteenth and final lookup, so reaching it means the twelve before it all
      // succeeded.
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentContributionsBinding((LinearLayout) rootView, btnContributeMore, clRoot,
          contributionsTabLayout, llEmptyList, llTop, pbPagination, rvContributions, stateLayout, statsDivider, statsLeft, statsRight, tabBarShadow, toolbar);
    }
    // Example: if cl_root is missing, btn_contribute_more is found, id becomes cl_root, the lookup
    // returns null, and the break skips construction. The message names cl_root even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
