/*
 * Binds a ConstraintLayout screen that pairs a RecyclerView of saved places with two buttons.
 * inflate inflates the layout and passes the root to bind. bind checks for the action button, the
 * list and the public-lists button in that order and throws a NullPointerException naming the
 * first id that is absent. On success the root is cast to ConstraintLayout, so a layout whose root
 * has another type fails with a ClassCastException instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSaveNewPlace;

  @NonNull
  public final RecyclerView rvSavedPlaces;

  @NonNull
  public final MaterialButton btnPublicLists;

  /**
   * actionButton, found under the list_action_button id, is stored as btnSaveNewPlace. The
   * argument order must stay in step with the call at the end of bind.
   */
  private ButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView list,
      @NonNull MaterialButton publicListsButton) {
    this.rootView = rootView;
    this.btnSaveNewPlace = actionButton;
    this.rvSavedPlaces = list;
    this.btnPublicLists = publicListsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRecyclerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that was
      // missing, for use in the error message.
      id = R.id.list_action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.btn_public_lists;
      MaterialButton publicListsButton = ViewBindings.findChildViewById(rootView, id);
      if (publicListsButton == null) {
        break missingId;
      }

      return new ButtonRecyclerBinding((ConstraintLayout) rootView, actionButton, list, publicListsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
