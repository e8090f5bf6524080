/*
 * Binds a merge layout holding a refresh ImageView and a loading ProgressBar, so the binding owns
 * no root view of its own. bind takes whatever container holds both IDs and records it as the
 * root, whether the views came from this class's inflate or were already in place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.loading_error under a View root.
 */
public final class LoadingErrorBinding implements ViewBinding {
  /**
   * Typed as plain View because, with a merge layout, the root is whatever container received the
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Private; only bind constructs it.
   */
  private LoadingErrorBinding(@NonNull View rootView, @NonNull ImageView ivRefresh,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static LoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the merged views need a container to land in; that is also why
    // there is no parentless inflate overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, as a merge layout requires; the view it returns
    // is ignored and parent itself is bound.
    inflater.inflate(R.layout.loading_error, parent);
    return bind(parent);
  }

  /**
   * iv_refresh is looked up before pb_loading, so it is the one named when both are missing. No
   * cast is done, and any other views in a shared container are left unbound.
   */
  @NonNull
  public static LoadingErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new LoadingErrorBinding(rootView, ivRefresh, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
