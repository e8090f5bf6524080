/*
 * Binds the fragment_upload_images layout, exposing a toolbar, a CoordinatorLayout, an image list,
 * two buttons and a progress bar under a LinearLayout root. inflate builds the tree and hands it
 * to bind, which resolves the six children by id and constructs the binding only when all are
 * found. Only the three-argument inflate exists, so callers always state the parent and whether to
 * attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_upload_images under a LinearLayout root.
 */
public final class NavigationMusicStore implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * Declared as plain Button, so any Button subclass under btn_add_image satisfies the assignment.
   */
  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private NavigationMusicStore(@NonNull LinearLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull CoordinatorLayout clRoot, @NonNull RecyclerView rvImages,
      @NonNull Button btnAddImage, @NonNull Button btnSubmit, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clRoot = clRoot;
    this.rvImages = rvImages;
    this.btnAddImage = btnAddImage;
    this.btnSubmit = btnSubmit;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMusicStore inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies LayoutParams here; attaching is done next by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMusicStore bind(@NonNull View rootView) {
    int id;
    // Lookups start with toolbar; if toolbar and cl_root exist but rv_images does not, the break
    // leaves id at R.id.rv_images and the remaining three lookups never run.
    missingId: {
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cl_root;
      CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.btn_add_image;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new NavigationMusicStore((LinearLayout) rootView, toolbar, clRoot, rvImages,
          btnAddImage, btnSubmit, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
