/*
 * Resolves fifteen views of the contribution layout under a LinearLayout root: two LinearLayouts,
 * five MaterialButtons, four TextViews, two ImageViews, a RecyclerView and a ProgressBar. inflate
 * creates the tree and delegates to bind. bind resolves every id in a fixed order and constructs
 * the holder only when all fifteen are present; otherwise it throws with the first missing id. The
 * fields are public and final, so once bound the references never change for the life of the
 * holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.contribution under a LinearLayout root.
 */
public final class ContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout to match the lookup in bind; if the layout's widget under
   * card_view_stats changes type, this declaration and the local in bind must change too, or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout cardViewStats;

  @NonNull
  public final MaterialButton btnContributeInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfileSubtitle;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final MaterialButton btnReload;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final TextView tvStatsTitle;

  @NonNull
  public final TextView tvStatsMessage;

  @NonNull
  public final ImageView ivStatsMessage;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar pbLoadingContribution;

  /**
   * Private so only bind can create instances; the argument order must match the call at the end
   * of bind, since several parameters share a type and a swap would still compile.
   */
  private ContributionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardViewStats,
      @NonNull MaterialButton btnContributeInfo, @NonNull TextView tvName,
      @NonNull TextView tvProfileSubtitle, @NonNull ImageView ivProfile,
      @NonNull MaterialButton btnReload, @NonNull MaterialButton btnRetry,
      @NonNull MaterialButton btnPrimary, @NonNull MaterialButton btnSecondary,
      @NonNull RecyclerView rvContributions, @NonNull TextView tvStatsTitle,
      @NonNull TextView tvStatsMessage, @NonNull ImageView ivStatsMessage,
      @NonNull LinearLayout llEmpty, @NonNull ProgressBar pbLoadingContribution) {
    this.rootView = rootView;
    this.cardViewStats = cardViewStats;
    this.btnContributeInfo = btnContributeInfo;
    this.tvName = tvName;
    this.tvProfileSubtitle = tvProfileSubtitle;
    this.ivProfile = ivProfile;
    this.btnReload = btnReload;
    this.btnRetry = btnRetry;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.rvContributions = rvContributions;
    this.tvStatsTitle = tvStatsTitle;
    this.tvStatsMessage = tvStatsMessage;
    this.ivStatsMessage = ivStatsMessage;
    this.llEmpty = llEmpty;
    this.pbLoadingContribution = pbLoadingContribution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id at the failing view; with
    // cardViewStats through btnSecondary found but rvContributions missing, the message names
    // rv_contributions.
    missingId: {
      id = R.id.card_view_stats;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // another type under this id fails with ClassCastException rather than returning null.
      LinearLayout cardViewStats = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStats == null) {
        break missingId;
      }

      id = R.id.btn_contribute_info;
      MaterialButton btnContributeInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnContributeInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profile_subtitle;
      TextView tvProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      MaterialButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      MaterialButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.rv_contributions;
      RecyclerView rvContributions = ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      id = R.id.tv_stats_title;
      TextView tvStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsTitle == null) {
        break missingId;
      }

      id = R.id.tv_stats_message;
      TextView tvStatsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsMessage == null) {
        break missingId;
      }

      id = R.id.iv_stats_message;
      ImageView ivStatsMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivStatsMessage == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.pb_loading_contribution;
      ProgressBar pbLoadingContribution = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingContribution == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root cast fails if the layout root is
      // not a LinearLayout.
      return new ContributionBinding((LinearLayout) rootView, cardViewStats, btnContributeInfo,
          tvName, tvProfileSubtitle, ivProfile, btnReload, btnRetry, btnPrimary, btnSecondary, rvContributions, tvStatsTitle, tvStatsMessage, ivStatsMessage, llEmpty, pbLoadingContribution);
    }
    // Converts the numeric id into its resource name so the exception text identifies the missing
    // view, for example a name ending in id/ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
