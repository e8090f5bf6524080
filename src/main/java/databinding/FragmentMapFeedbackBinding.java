/*
 * Gives the map feedback screen typed access to its five child views. bind resolves the five ids
 * in order under a LinearLayout root and returns a binding only when every one is found. The first
 * missing id ends the search and is reported by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_map_feedback under a LinearLayout root.
 */
public final class FragmentMapFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final TextView tvDestination;

  private FragmentMapFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ImageView ivMap, @NonNull RecyclerView rvItems,
      @NonNull AppToolbar toolbar, @NonNull TextView tvDestination) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivMap = ivMap;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the bound root; every public field is a view that bind found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentMapFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params.
    // Attaching happens only in the following addView, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.fragment_map_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_action, iv_map, rv_items, toolbar, tv_destination. With both iv_map and
    // toolbar missing, the error names iv_map, since the break comes at the first failure.
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      // The lookups do not check the root's type; a root of another type fails here with
      // ClassCastException after all five views were found.
      return new FragmentMapFeedbackBinding((LinearLayout) rootView, btnAction, ivMap, rvItems,
          toolbar, tvDestination);
    }
    // The stored id is turned into its resource name, so the message identifies the view rather
    // than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
