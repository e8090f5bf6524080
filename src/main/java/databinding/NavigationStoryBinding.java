/*
 * Holds typed references to every view that bind requires from the navigation_story layout, which
 * has no root element of its own. inflate adds the layout's children to a caller's container and
 * then binds against that container. bind looks up each required child by ID in a fixed order. It
 * stops at the first one it cannot find and throws an exception that names the missing ID. A
 * binding object exists only after all nine lookups succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.view.progressbar.SegmentedProgressbar;

/**
 * Views of R.layout.navigation_story under a View root.
 */
public final class NavigationStoryBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind; after inflate it is the caller's container, not a
   * view built from this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is assigned once in the constructor and is never null, because bind throws
   * before constructing if any lookup fails.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View gradientBackground;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SegmentedProgressbar progressBar;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes through bind with all views already checked.
   */
  private NavigationStoryBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton cancelButton, @NonNull FrameLayout container,
      @NonNull View gradientBackground, @NonNull Guideline guideline,
      @NonNull SegmentedProgressbar progressBar, @NonNull ImageView storyImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.container = container;
    this.gradientBackground = gradientBackground;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.storyImage = storyImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the container rather than a layout view, so removing the root from its parent would
   * also remove anything else it holds.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static NavigationStoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check fails early with a clear message;
    // merged views need a parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent immediately, so there is no separate addView
    // step as in non-merge bindings.
    inflater.inflate(R.layout.navigation_story, parent);
    // Lookups then search the whole container, so a view with a matching ID that was already in
    // parent could be picked up instead of a newly merged one.
    return bind(parent);
  }

  @NonNull
  public static NavigationStoryBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it identifies the view that
    // was missing.
    int id;
    // Every null result breaks out of this block; the block ends in a return, so reaching the code
    // after it means some view was missing.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gradient_background;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SegmentedProgressbar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.story_image;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null; the arguments follow the constructor's
      // order.
      return new NavigationStoryBinding(rootView, actionButton, cancelButton, container,
          gradientBackground, guideline, progressBar, storyImage, tvSubtitle, tvTitle);
    }
    // Example: if the first six views are found but story_image is not, id still holds
    // R.id.story_image, and getResourceName gives its full package:id/story_image form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
