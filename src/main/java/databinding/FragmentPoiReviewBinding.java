/*
 * Holds direct references to the views of the fragment_poi_review layout, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree and pass its root to bind,
 * which looks up every required child by id and hands them to the private constructor. bind can
 * also be called alone on a tree inflated elsewhere. Once built, a binding never changes its
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_poi_review under a LinearLayout root.
 */
public final class FragmentPoiReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddImage;

  @NonNull
  public final MaterialButton btnSubmitComment;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextInputLayout tilComment;

  @NonNull
  public final AppToolbar toolbar;

  private FragmentPoiReviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddImage, @NonNull MaterialButton btnSubmitComment,
      @NonNull EditText etComment, @NonNull LinearLayout llRoot, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvImages, @NonNull TextInputLayout tilComment,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnSubmitComment = btnSubmitComment;
    this.etComment = etComment;
    this.llRoot = llRoot;
    this.pbLoading = pbLoading;
    this.rvImages = rvImages;
    this.tilComment = tilComment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no LayoutParams from a parent and its layout_*
   * attributes are not applied.
   */
  @NonNull
  public static FragmentPoiReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies LayoutParams; attaching happens below,
    // which means attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_poi_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found; lookups run in a fixed order and stop at the first missing one.
    missingId: {
      id = R.id.btn_add_image;
      MaterialButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_submit_comment;
      MaterialButton btnSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComment == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.til_comment;
      TextInputLayout tilComment = ViewBindings.findChildViewById(rootView, id);
      if (tilComment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentPoiReviewBinding((LinearLayout) rootView, btnAddImage, btnSubmitComment,
          etComment, llRoot, pbLoading, rvImages, tilComment, toolbar);
    }
    // For example, if both buttons are found but et_comment is not, id still holds R.id.et_comment
    // and the message ends with its resource name in the package:id/et_comment form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
