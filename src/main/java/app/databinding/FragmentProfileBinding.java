/*
 * Keeps typed references to the profile screen's collapsing toolbar, four image views, name and
 * bio texts, item list and loading/error view. Unlike the other bindings alongside it, the root is
 * a CoordinatorLayout, and getRoot returns that type. bind, called directly or through inflate,
 * resolves the nine ids in a fixed order and builds the instance only when every one is present.
 * The first missing id causes a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.fragment_profile under a CoordinatorLayout root.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Stored as CoordinatorLayout so getRoot can return it without a cast; bind's cast fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvBio;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  /**
   * Private, reached only from bind after every view is checked. ivBack, ivEdit, ivMenu and
   * ivProfile share a type, so their order must match the call in bind.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivBack,
      @NonNull ImageView ivEdit, @NonNull ImageView ivMenu, @NonNull ImageView ivProfile,
      @NonNull TextView tvFullName, @NonNull TextView tvBio, @NonNull RecyclerView rvItems,
      @NonNull BoomLoadingErrorView loadingErrorView) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivMenu = ivMenu;
    this.ivProfile = ivProfile;
    this.tvFullName = tvFullName;
    this.tvBio = tvBio;
    this.rvItems = rvItems;
    this.loadingErrorView = loadingErrorView;
  }

  /**
   * Covariant override: callers get a CoordinatorLayout rather than the plain View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the CoordinatorLayout root bind
    // expects. Attachment follows and requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking tv_bio passes the first six lookups, leaves id at tv_bio, skips
    // rv_items and loading_error_view, and throws with tv_bio's resource name.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = ViewBindings.findChildViewById(rootView, id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      return new FragmentProfileBinding((CoordinatorLayout) rootView, collapsingToolbar, ivBack,
          ivEdit, ivMenu, ivProfile, tvFullName, tvBio, rvItems, loadingErrorView);
    }
    // getResourceName converts the id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
