/*
 * Binds a merge layout made of a ProgressBar and two TextViews, one for an error and one for
 * retry, into whatever container the caller supplies. bind works on any container that already
 * holds all three IDs and throws on the first one missing. inflate is one way to put them there.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.loading_error_text under a View root.
 */
public final class LoadingErrorTextBinding implements ViewBinding {
  /**
   * Holds the caller's container, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRetry;

  /**
   * Invoked only by bind, after every lookup succeeds.
   */
  private LoadingErrorTextBinding(@NonNull View rootView, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvError, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
    this.tvRetry = tvRetry;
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
  public static LoadingErrorTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since a merge layout has nowhere to put its views
    // without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; calling inflate twice on the same parent adds a
    // second copy of each view.
    inflater.inflate(R.layout.loading_error_text, parent);
    return bind(parent);
  }

  /**
   * Order is pb_loading, tv_error, tv_retry. For example, a container with the progress bar but no
   * tv_error stops there with id set to tv_error, and tv_retry is never checked. No cast is done,
   * so any View root works.
   */
  @NonNull
  public static LoadingErrorTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new LoadingErrorTextBinding(rootView, pbLoading, tvError, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
