/*
 * Binds the saved places layout's new-place button, new-place card and saved places list to final
 * fields. inflate creates the view tree and always hands it to bind. bind looks up the three ids
 * in order and returns an instance only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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
 * Views of R.layout.fragment_saved_places under a LinearLayout root.
 */
public final class FragmentSavedPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSaveNewPlace;

  /**
   * Held as plain View, so whatever class the layout uses under new_place_card is accepted without
   * a cast failure.
   */
  @NonNull
  public final View newPlaceCard;

  @NonNull
  public final RecyclerView rvSavedPlaces;

  private FragmentSavedPlacesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveNewPlace, @NonNull View newPlaceCard,
      @NonNull RecyclerView rvSavedPlaces) {
    this.rootView = rootView;
    this.btnSaveNewPlace = btnSaveNewPlace;
    this.newPlaceCard = newPlaceCard;
    this.rvSavedPlaces = rvSavedPlaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is a separate addView step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_saved_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedPlacesBinding bind(@NonNull View rootView) {
    int id;
    // If only rv_saved_places is missing, both earlier lookups succeed and the break leaves id set
    // to rv_saved_places for the message.
    missingId: {
      id = R.id.btn_save_new_place;
      MaterialButton btnSaveNewPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewPlace == null) {
        break missingId;
      }

      id = R.id.new_place_card;
      View newPlaceCard = ViewBindings.findChildViewById(rootView, id);
      if (newPlaceCard == null) {
        break missingId;
      }

      id = R.id.rv_saved_places;
      RecyclerView rvSavedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedPlaces == null) {
        break missingId;
      }

      return new FragmentSavedPlacesBinding((LinearLayout) rootView, btnSaveNewPlace, newPlaceCard,
          rvSavedPlaces);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
