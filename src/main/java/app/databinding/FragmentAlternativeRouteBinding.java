/*
 * Binds the alternative route screen from fragment_alternative_route: a button bar of toolbar
 * type, details and map buttons, two LinearLayout groups, three RecyclerViews, a message text and
 * a loading and error state view. inflate builds the tree and passes it to bind, which resolves
 * the ten required children one by one in a fixed order. The binding is constructed only after
 * every lookup succeeds. The final fields tie the binding to the one view tree that was bound, so
 * a newly inflated tree needs a new binding.
 */
package app.databinding;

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
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.fragment_alternative_route under a LinearLayout root.
 */
public final class FragmentAlternativeRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolbar buttonBar;

  @NonNull
  public final MaterialButton detailsButton;

  /**
   * Both groups are bound as LinearLayout, so their layout entries must be LinearLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout groupListingView;

  @NonNull
  public final LinearLayout groupOnMapView;

  /**
   * listRecyclerView, mapRecyclerView and summaryRecyclerView are distinct views, so an adapter or
   * layout manager set on one does not affect the other two.
   */
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final MaterialButton mapButton;

  @NonNull
  public final RecyclerView mapRecyclerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView summaryRecyclerView;

  /**
   * Checked last in bind, so it is reported missing only when all nine views before it were found.
   */
  @NonNull
  public final LoadingErrorStateView vLoadingErrorState;

  private FragmentAlternativeRouteBinding(@NonNull LinearLayout rootView,
      @NonNull AppToolbar buttonBar, @NonNull MaterialButton detailsButton,
      @NonNull LinearLayout groupListingView, @NonNull LinearLayout groupOnMapView,
      @NonNull RecyclerView listRecyclerView, @NonNull MaterialButton mapButton,
      @NonNull RecyclerView mapRecyclerView, @NonNull TextView messageText,
      @NonNull RecyclerView summaryRecyclerView,
      @NonNull LoadingErrorStateView vLoadingErrorState) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.detailsButton = detailsButton;
    this.groupListingView = groupListingView;
    this.groupOnMapView = groupOnMapView;
    this.listRecyclerView = listRecyclerView;
    this.mapButton = mapButton;
    this.mapRecyclerView = mapRecyclerView;
    this.messageText = messageText;
    this.summaryRecyclerView = summaryRecyclerView;
    this.vLoadingErrorState = vLoadingErrorState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternativeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView after inflation, rather than letting the inflater attach, keeps root
    // as the inflated layout itself. With attachToRoot true the inflater would return the parent
    // instead, and bind would then treat the parent as the root.
    View root = inflater.inflate(R.layout.fragment_alternative_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternativeRouteBinding bind(@NonNull View rootView) {
    // Trace: if button_bar and details_button exist but group_listing_view does not, id is set to
    // group_listing_view and the lookup returns null. The break then skips the constructor, and
    // the error names group_listing_view.
    int id;
    missingId: {
      id = R.id.button_bar;
      AppToolbar buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.details_button;
      MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.group_listing_view;
      LinearLayout groupListingView = ViewBindings.findChildViewById(rootView, id);
      if (groupListingView == null) {
        break missingId;
      }

      id = R.id.group_on_map_view;
      LinearLayout groupOnMapView = ViewBindings.findChildViewById(rootView, id);
      if (groupOnMapView == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.map_button;
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.map_recycler_view;
      RecyclerView mapRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapRecyclerView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.summary_recycler_view;
      RecyclerView summaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (summaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.v_loading_error_state;
      LoadingErrorStateView vLoadingErrorState = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingErrorState == null) {
        break missingId;
      }

      // Reached only with all ten lookups non-null; the constructor stores them in the same order
      // as its parameters.
      return new FragmentAlternativeRouteBinding((LinearLayout) rootView, buttonBar, detailsButton,
          groupListingView, groupOnMapView, listRecyclerView, mapButton, mapRecyclerView, messageText, summaryRecyclerView, vLoadingErrorState);
    }
    // getResourceName qualifies the entry name with its package and type, so the message shows
    // exactly which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
