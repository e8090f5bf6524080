/*
 * Wraps the back_button layout, whose only required child is a MaterialButton under a FrameLayout
 * root. Each inflate overload leads into bind, which looks up that button and throws with its
 * resource name when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.back_button under a FrameLayout root.
 */
public final class BackButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  private BackButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonBack) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is created with no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets the null check jump straight to the throw, with id still set to
      // button_back.
      id = R.id.button_back;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout fails this cast with ClassCastException, even
      // though the button was found.
      return new BackButtonBinding((FrameLayout) rootView, buttonBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
