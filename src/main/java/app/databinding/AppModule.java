/*
 * Binds one row view from the snapshot_item layout: an ImageView and two Buttons under a
 * LinearLayout root. It offers only the three-argument inflate, so callers must state the parent
 * and whether to attach. Both inflate and bind return a fully populated instance or throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.snapshot_item (one row of the debug snapshots list) under a LinearLayout root.
 */
public final class AppModule implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button openButton;

  private AppModule(@NonNull LinearLayout rootView, @NonNull ImageView screenshot,
      @NonNull Button deleteButton, @NonNull Button openButton) {
    this.rootView = rootView;
    this.screenshot = screenshot;
    this.deleteButton = deleteButton;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppModule inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root layout params from that parent
    // while leaving the row unattached.
    View root = inflater.inflate(R.layout.snapshot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppModule bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      // Both buttons are of type Button, so swapping their ids in the layout would not fail here.
      // Each field is tied to its view by id alone.
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.open_button;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      return new AppModule((LinearLayout) rootView, screenshot, deleteButton, openButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
