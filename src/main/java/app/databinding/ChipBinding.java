/*
 * Gives typed access to the chip layout's button, text view and progress bar under a LinearLayout
 * root. inflate builds the tree and delegates to bind, which looks up chip_button, chip_text and
 * progress_bar in that order. It constructs the holder only when all three exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.chip under a LinearLayout root.
 */
public final class ChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton chipButton;

  @NonNull
  public final TextView chipText;

  @NonNull
  public final ProgressBar progressBar;

  private ChipBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton chipButton,
      @NonNull TextView chipText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.chipButton = chipButton;
    this.chipText = chipText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without adding it; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set to that view's id, so the first missing view
    // in the order chip_button, chip_text, progress_bar is the one reported.
    missingId: {
      id = R.id.chip_button;
      MaterialButton chipButton = ViewBindings.findChildViewById(rootView, id);
      if (chipButton == null) {
        break missingId;
      }

      id = R.id.chip_text;
      TextView chipText = ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ChipBinding((LinearLayout) rootView, chipButton, chipText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
