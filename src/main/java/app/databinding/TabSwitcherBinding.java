/*
 * Wraps the tab_switcher layout so callers get its TabSwitcher widget and a text view directly
 * from a LinearLayout root. inflate builds the tree without attaching it, adds it to parent if
 * asked, and passes the root to bind. bind returns a binding only when both ids resolve; otherwise
 * it throws with the missing id's resource name.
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

import ir.obredex.R;
import ir.obredex.presentation.widgets.TabSwitcher;

public final class TabSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabSwitcher tabSwitcher;

  @NonNull
  public final TextView textView;

  private TabSwitcherBinding(@NonNull LinearLayout rootView, @NonNull TabSwitcher tabSwitcher,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.tabSwitcher = tabSwitcher;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tab_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSwitcherBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    missingId: {
      // tabSwitcher is checked first, so if both views are missing the message names tabSwitcher.
      id = R.id.tabSwitcher;
      TabSwitcher tabSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitcher == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new TabSwitcherBinding((LinearLayout) rootView, tabSwitcher, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
