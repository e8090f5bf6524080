/*
 * Binds one filter choice row, made of a title text and two selection containers, a plain group
 * and a grid group, all resolved from filter_choice_item. inflate builds the row and delegates to
 * bind. bind finds the three children in a fixed order and builds the binding only when all three
 * are present.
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
import ir.obredex.boom.view.SelectableGridGroup;
import ir.obredex.boom.view.SelectableGroup;

/**
 * Views of R.layout.filter_choice_item under a LinearLayout root.
 */
public final class FilterChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableGroup choiceGroup;

  @NonNull
  public final SelectableGridGroup gridGroup;

  @NonNull
  public final TextView titleText;

  private FilterChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableGroup choiceGroup, @NonNull SelectableGridGroup gridGroup,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.choiceGroup = choiceGroup;
    this.gridGroup = gridGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point; attachToParent true with a null parent
    // reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChoiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order choice_group, grid_group, title_text, and the first null result
      // stops the search. So if grid_group and title_text are both missing, the error names
      // grid_group alone.
      id = R.id.choice_group;
      SelectableGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = R.id.grid_group;
      SelectableGridGroup gridGroup = ViewBindings.findChildViewById(rootView, id);
      if (gridGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view, so none of the public fields can hold
      // null.
      return new FilterChoiceItemBinding((LinearLayout) rootView, choiceGroup, gridGroup,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
