/*
 * Binds the category_options_sheet layout to typed fields: its LinearLayout root, the
 * MaterialButton under back_button and the RecyclerView under item_list. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up each id and builds the holder only
 * when both views are found. Callers may also call bind directly on a root that is already
 * inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.category_options_sheet under a LinearLayout root.
 */
public final class CategoryOptionsSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final RecyclerView itemList;

  private CategoryOptionsSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryOptionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryOptionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the view is
    // added below by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.category_options_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryOptionsSheetBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call; id keeps the last id tried,
    // so if back_button is found but item_list is not, the exception names item_list.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new CategoryOptionsSheetBinding((LinearLayout) rootView, backButton, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
