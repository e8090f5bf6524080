/*
 * Holds the one custom choice view from the featured_choice layout, together with its LinearLayout
 * root. Both inflate overloads build the tree and pass it to bind, which is also the entry point
 * for a tree inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ir.obredex.boom.view.FeaturedChoiceView;

/**
 * Views of R.layout.featured_choice under a LinearLayout root.
 */
public final class FeaturedChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeaturedChoiceView choiceView;

  private FeaturedChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FeaturedChoiceView choiceView) {
    this.rootView = rootView;
    this.choiceView = choiceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedChoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that, after a break, it still names the lookup
    // that failed; here the only possible value is choice_view.
    missingId: {
      id = R.id.choice_view;
      FeaturedChoiceView choiceView = ViewBindings.findChildViewById(rootView, id);
      if (choiceView == null) {
        break missingId;
      }

      return new FeaturedChoiceBinding((LinearLayout) rootView, choiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
