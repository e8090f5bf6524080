/*
 * Binds the navigation_reroute_question layout: a title text view and three buttons under a
 * LinearLayout root. inflate creates the tree and passes its root to bind, which looks up all four
 * children by id and throws on the first one missing, so a returned binding never holds a null
 * view.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.navigation_reroute_question under a LinearLayout root.
 */
public final class NavigationRerouteQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFinishNavigation;

  @NonNull
  public final MaterialButton btnFreeTracking;

  @NonNull
  public final MaterialButton btnResumeNavigation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private NavigationRerouteQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFinishNavigation, @NonNull MaterialButton btnFreeTracking,
      @NonNull MaterialButton btnResumeNavigation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinishNavigation = btnFinishNavigation;
    this.btnFreeTracking = btnFreeTracking;
    this.btnResumeNavigation = btnResumeNavigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the view detached; without a parent the root's layout_* attributes produce no
   * LayoutParams.
   */
  @NonNull
  public static NavigationRerouteQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationRerouteQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent shape LayoutParams without attaching; the separate addView below
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.navigation_reroute_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationRerouteQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked before the title; for example, with btn_finish_navigation present and
    // btn_free_tracking absent, id holds R.id.btn_free_tracking at the break.
    missingId: {
      id = R.id.btn_finish_navigation;
      MaterialButton btnFinishNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishNavigation == null) {
        break missingId;
      }

      id = R.id.btn_free_tracking;
      MaterialButton btnFreeTracking = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeTracking == null) {
        break missingId;
      }

      id = R.id.btn_resume_navigation;
      MaterialButton btnResumeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnResumeNavigation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NavigationRerouteQuestionBinding((LinearLayout) rootView, btnFinishNavigation,
          btnFreeTracking, btnResumeNavigation, tvTitle);
    }
    // An id that rootView's Resources do not know makes getResourceName throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
