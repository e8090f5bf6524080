/*
 * Inflates R.layout.thumbs_count into a parent, whose merged icon and count text it then binds,
 * with the parent as root. bind checks icon, then tv_count, and throws naming the first one
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.thumbs_count under a View root.
 */
public final class ThumbsCountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvCount;

  private ThumbsCountBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvCount = tvCount;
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
  public static ThumbsCountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Still checked at run time, as Java callers can pass null despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflate result, which is parent itself here, is ignored and parent is bound directly.
    inflater.inflate(R.layout.thumbs_count, parent);
    return bind(parent);
  }

  @NonNull
  public static ThumbsCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // No cast here: rootView stays a plain View, so any view holding both ids can be bound.
      return new ThumbsCountBinding(rootView, icon, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
