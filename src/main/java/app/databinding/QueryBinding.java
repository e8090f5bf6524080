/*
 * Wraps the query layout, exposing three TextViews, tv_fix_label, tv_fix_text and tv_text, beneath
 * a LinearLayout root. bind looks them up in that order and stops at the first missing one. The
 * inflate overloads only create the root and delegate to bind, so both paths enforce the same
 * requirements.
 */
package app.databinding;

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

/**
 * Views of R.layout.query under a LinearLayout root.
 */
public final class QueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFixLabel;

  @NonNull
  public final TextView tvFixText;

  @NonNull
  public final TextView tvText;

  private QueryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFixLabel,
      @NonNull TextView tvFixText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvFixLabel = tvFixLabel;
    this.tvFixText = tvFixText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the returned View is the query root itself and not the parent. If
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryBinding bind(@NonNull View rootView) {
    // For example, with tv_fix_label present and tv_fix_text absent, id is left at tv_fix_text and
    // tv_text is never looked up.
    int id;
    missingId: {
      id = R.id.tv_fix_label;
      TextView tvFixLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFixLabel == null) {
        break missingId;
      }

      id = R.id.tv_fix_text;
      TextView tvFixText = ViewBindings.findChildViewById(rootView, id);
      if (tvFixText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new QueryBinding((LinearLayout) rootView, tvFixLabel, tvFixText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
