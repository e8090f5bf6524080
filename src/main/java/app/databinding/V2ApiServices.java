package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_support_chat under a ConstraintLayout root.
 */
public final class V2ApiServices implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppToolbar toolbar;
  @NonNull
  public final WebView webview;
  @NonNull
  public final ProgressBar pbLoading;
  @NonNull
  public final Group groupErrorState;
  @NonNull
  public final Button contactButton;

  private V2ApiServices(@NonNull ConstraintLayout rootView, @NonNull AppToolbar toolbar,
      @NonNull WebView webview, @NonNull ProgressBar pbLoading, @NonNull Group groupErrorState,
      @NonNull Button contactButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
    this.pbLoading = pbLoading;
    this.groupErrorState = groupErrorState;
    this.contactButton = contactButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2ApiServices bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }
      id = R.id.group_error_state;
      Group groupErrorState = ViewBindings.findChildViewById(rootView, id);
      if (groupErrorState == null) {
        break missingId;
      }
      id = R.id.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }
      return new V2ApiServices((ConstraintLayout) rootView, toolbar, webview, pbLoading,
          groupErrorState, contactButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
