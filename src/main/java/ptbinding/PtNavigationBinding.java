/*
 * Gives typed access to the four child views of the pt_navigation layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required id in a fixed order.
 * It returns a binding holding the root and the four views, or throws, naming the first id it
 * could not find. The root must be a LinearLayout, because bind casts it to one.
 */
package ptbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.pt_navigation under a LinearLayout root.
 */
public final class PtNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etaView;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final RecyclerView stepsList;

  @NonNull
  public final MaterialButton toggleButton;

  /**
   * The constructor is private, so bind is the only way to create a binding, and every field holds
   * a view that was actually found.
   */
  private PtNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView etaView,
      @NonNull MaterialButton startButton, @NonNull RecyclerView stepsList,
      @NonNull MaterialButton toggleButton) {
    this.rootView = rootView;
    this.etaView = etaView;
    this.startButton = startButton;
    this.stepsList = stepsList;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pt_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtNavigationBinding bind(@NonNull View rootView) {
    // id keeps the id currently being looked up, so that after a break the error names exactly
    // that view.
    int id;
    missingId: {
      id = R.id.eta_view;
      TextView etaView = ViewBindings.findChildViewById(rootView, id);
      if (etaView == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.steps_list;
      RecyclerView stepsList = ViewBindings.findChildViewById(rootView, id);
      if (stepsList == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      MaterialButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new PtNavigationBinding((LinearLayout) rootView, etaView, startButton, stepsList,
          toggleButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
