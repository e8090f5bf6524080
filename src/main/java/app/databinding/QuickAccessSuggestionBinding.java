/*
 * Wraps the quick_access_suggestion layout, whose LinearLayout root holds four MaterialButtons for
 * delete, dismiss, home and work. bind finds them one at a time in that order and constructs the
 * binding only once all four are present. A failure throws with the id of the first button not
 * found, and the inflate overloads share that check by always finishing in bind.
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
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.quick_access_suggestion under a LinearLayout root.
 */
public final class QuickAccessSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final MaterialButton homeButton;

  @NonNull
  public final MaterialButton workButton;

  private QuickAccessSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton dismissButton,
      @NonNull MaterialButton homeButton, @NonNull MaterialButton workButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.dismissButton = dismissButton;
    this.homeButton = homeButton;
    this.workButton = workButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAccessSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAccessSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned View as this layout's root; attaching it afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.quick_access_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAccessSuggestionBinding bind(@NonNull View rootView) {
    // Because id is overwritten before each lookup, the error reports exactly one id even when
    // several buttons are missing. For example, it names delete_button if the layout has none of
    // the four.
    int id;
    missingId: {
      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      MaterialButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.work_button;
      MaterialButton workButton = ViewBindings.findChildViewById(rootView, id);
      if (workButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a LinearLayout, after all
      // four buttons were found.
      return new QuickAccessSuggestionBinding((LinearLayout) rootView, deleteButton, dismissButton,
          homeButton, workButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
