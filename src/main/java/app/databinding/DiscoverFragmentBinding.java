/*
 * Binds the discover_fragment layout's RecyclerView, MaterialButton and BoomLoadingErrorView under
 * a FrameLayout root. Callers inflate, which builds the tree and delegates to bind, or bind an
 * existing root. bind resolves rv_discover, btn_locate and loading_error_view in order and returns
 * a holder only when all three are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

/**
 * Views of R.layout.discover_fragment under a FrameLayout root.
 */
public final class DiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvDiscover;

  @NonNull
  public final MaterialButton btnLocate;

  /**
   * Typed as BoomLoadingErrorView; the view under loading_error_view must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BoomLoadingErrorView loadingErrorView;

  private DiscoverFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvDiscover,
      @NonNull MaterialButton btnLocate, @NonNull BoomLoadingErrorView loadingErrorView) {
    this.rootView = rootView;
    this.rvDiscover = rvDiscover;
    this.btnLocate = btnLocate;
    this.loadingErrorView = loadingErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports the first missing view;
    // a layout lacking btn_locate yields a message naming btn_locate.
    missingId: {
      id = R.id.rv_discover;
      RecyclerView rvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscover == null) {
        break missingId;
      }

      id = R.id.btn_locate;
      MaterialButton btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new DiscoverFragmentBinding((FrameLayout) rootView, rvDiscover, btnLocate,
          loadingErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
