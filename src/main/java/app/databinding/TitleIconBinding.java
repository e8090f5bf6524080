/*
 * Binds R.layout.title_icon: inflate builds the layout and hands its root to bind, which finds an
 * ImageView and a title TextView and keeps them with the LinearLayout root in final fields; bind
 * throws if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.title_icon under a LinearLayout root.
 */
public final class TitleIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchImageIcon;

  @NonNull
  public final TextView title;

  private TitleIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchImageIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.searchImageIcon = searchImageIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root, not parent; attachToParent then adds it by hand
    // and needs parent non-null.
    View root = inflater.inflate(R.layout.title_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleIconBinding bind(@NonNull View rootView) {
    int id;
    // search_image_icon is checked first, so if both views are absent only it is named in the
    // exception.
    missingId: {
      id = R.id.search_image_icon;
      ImageView searchImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchImageIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TitleIconBinding((LinearLayout) rootView, searchImageIcon, title);
    }
    // Converts the failing id to its resource name through rootView's resources for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
