/*
 * Binds R.layout.setting_nested_row: inflate builds the layout and hands its root to bind, which
 * finds an ImageView, a plain View and three TextViews, then stores them with the LinearLayout
 * root in final fields. rrvBadge is kept as View, so callers see only View methods on it. bind
 * throws at the first child it cannot find, and a root of any other type fails the LinearLayout
 * cast.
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
 * Views of R.layout.setting_nested_row under a LinearLayout root.
 */
public final class SettingNestedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View rrvBadge;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tvDescription;

  private SettingNestedRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull View rrvBadge, @NonNull TextView text1, @NonNull TextView text3,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.rrvBadge = rrvBadge;
    this.text1 = text1;
    this.text3 = text3;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNestedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNestedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent. The manual addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_nested_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNestedRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image_view2, rrv_badge, text1, text3, tv_description, and id is reassigned
    // before each. So with text1 and text3 both absent, the error names text1.
    missingId: {
      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rrv_badge;
      View rrvBadge = ViewBindings.findChildViewById(rootView, id);
      if (rrvBadge == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new SettingNestedRowBinding((LinearLayout) rootView, imageView2, rrvBadge, text1,
          text3, tvDescription);
    }
    // getResourceName gives the full package:type/entry name, so the message ends like
    // id/tv_description rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
