/*
 * Binds the flex_loading layout's flexbox, content container, loading/error view and title text to
 * typed fields. inflate always attaches: it inflates straight into parent and then binds parent
 * itself, so getRoot returns the caller's container rather than a view the layout created. bind
 * then searches for the children inside that container. Because the root is kept as a plain View,
 * bind does no cast and accepts any root that contains all four ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;

public final class FlexLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the LinearLayout with id content; the constructor parameter is also named content.
   */
  @NonNull
  public final LinearLayout llDynamicQuestion;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final LoadingErrorStateView loadingErrorView;

  @NonNull
  public final TextView textView;

  private FlexLoadingBinding(@NonNull View rootView, @NonNull FlexboxLayout flexLayout,
      @NonNull LinearLayout content, @NonNull LoadingErrorStateView loadingErrorView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.llDynamicQuestion = content;
    this.flexLayout = flexLayout;
    this.loadingErrorView = loadingErrorView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent even though the parameter is annotated, because the
    // inflated children need a parent to live in and bind uses parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView follows.
    inflater.inflate(R.layout.flex_loading, parent);
    return FlexLoadingBinding.bind(parent);
  }

  @NonNull
  public static FlexLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.flex_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading_error_view;
      LoadingErrorStateView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.flex_title;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The lookup order (flex_layout, content, loading_error_view, flex_title) decides which id
      // is reported when several are missing.
      return new FlexLoadingBinding(rootView, flexLayout, content, loadingErrorView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
