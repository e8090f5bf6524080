/*
 * Connects MainActivity's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up twelve views by id in source and writes them into the activity.
 * unbind drops the activity reference first, then sets each of those same fields back to null, so
 * it can succeed only once per binding.
 */
package ir.weldazo;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.custom.NavigationOptionsView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has another class, and the quoted text names the field in that message. A layout
    // lacking any of these ids therefore fails construction.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // findRequiredView returns a plain View with no cast, so fabLayers, like deepLinkLoading, need
    // only accept a View.
    target.fabLayers = Utils.findRequiredView(source, R.id.fab_layers, "field 'fabLayers'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.nav_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.stubNavDrawer = Utils.findRequiredViewAsType(source, R.id.stub_widgets_nav_drawer, "field 'stubNavDrawer'", ViewStub.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rNavigationDrawerRoot, "field 'root'", CoordinatorLayout.class);
    target.deepLinkLoading = Utils.findRequiredView(source, R.id.deep_link_loading, "field 'deepLinkLoading'");
    target.overviewButton = Utils.findRequiredViewAsType(source, R.id.btn_show_overview, "field 'overviewButton'", Button.class);
    target.fabRecenter = Utils.findRequiredViewAsType(source, R.id.fab_recenter, "field 'fabRecenter'", FloatingActionButton.class);
    target.navigationOptionsView = Utils.findRequiredViewAsType(source, R.id.navigation_options_view, "field 'navigationOptionsView'", NavigationOptionsView.class);
    target.airPollutionView = Utils.findRequiredViewAsType(source, R.id.air_pollution_view, "field 'airPollutionView'", AirPollutionView.class);
    target.fabLiveLocation = Utils.findRequiredViewAsType(source, R.id.fab_live_location, "field 'fabLiveLocation'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references into the view hierarchy; the list
    // matches the constructor's, field for field.
    target.mapView = null;
    target.loading = null;
    target.fabLayers = null;
    target.drawerLayout = null;
    target.stubNavDrawer = null;
    target.root = null;
    target.deepLinkLoading = null;
    target.overviewButton = null;
    target.fabRecenter = null;
    target.navigationOptionsView = null;
    target.airPollutionView = null;
    target.fabLiveLocation = null;
  }
}
