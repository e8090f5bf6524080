/*
 * Wires the home screen's views into HomeViewsHandler's fields. findRequiredView throws
 * IllegalStateException, with the quoted description, when an id is missing from source. castView
 * throws when the view has the wrong class. Views with a click method are also kept in private
 * fields, so unbind can detach their listeners. Each click goes through DebouncingOnClickListener,
 * which drops any further click until the next frame after an accepted one. unbind can run only
 * once: it nulls the target's fields, then removes and drops every listener.
 */
package ir.obredex.presentation.routing;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.BoomCompassView;
import ir.obredex.boom.view.BoomFloatingActionButton;
import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.home.MapScaleView;
import ir.obredex.publictransport.walk.WalkNavigationBottomView;

/**
 * Binds HomeViewsHandler's home-screen views and its clicks (go navigation, copyright, close, compass, pick location,
 * recenter, overview), as ButterKnife's processor writes it; unbind clears them all.
 */
public class HomeViewsHandler_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null here to detect a second call.
   */
  private HomeViewsHandler target;

  /**
   * These hold the clickable views only so unbind can remove their listeners; the target's fields
   * are nulled separately.
   */
  private View viewBtnPickLocation;

  private View viewLlRoot;

  private View viewFabCompass;

  private View viewBtnShowOverview;

  private View viewBtnGoNavigation;

  private View viewFabRecenter;

  private View viewColvCopyright;

  public HomeViewsHandler_ViewBinding(final HomeViewsHandler target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_pick_location, "field 'pickLocationButton' and method 'onPickLocationClicked'");
    target.pickLocationButton = Utils.castView(view, R.id.btn_pick_location, "field 'pickLocationButton'", Button.class);
    viewBtnPickLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickLocationClicked();
      }
    });
    // The view with id ll_root is stored in the fabClose field, and its clicks go to
    // onFabCloseClicked. No cast is made because the field takes a plain View.
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'fabClose' and method 'onFabCloseClicked'");
    target.fabClose = view;
    viewLlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabCloseClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that have no click method.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bnm_app, "field 'bottomNavigation'", BottomNavigationView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pv_loading, "field 'loadingView'", ProgressBar.class);
    target.tvDebugOverlay = Utils.findRequiredViewAsType(source, R.id.tv_debug_overlay, "field 'tvDebugOverlay'", TextView.class);
    target.airPollutionView = Utils.findRequiredViewAsType(source, R.id.air_pollution_view, "field 'airPollutionView'", AirPollutionView.class);
    view = Utils.findRequiredView(source, R.id.fab_compass, "field 'fabCompass' and method 'onCompassClicked'");
    target.fabCompass = Utils.castView(view, R.id.fab_compass, "field 'fabCompass'", BoomCompassView.class);
    viewFabCompass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompassClicked();
      }
    });
    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'appToolbar'", AppToolbar.class);
    target.pin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'pin'", ImageView.class);
    // pinShadow is a plain View, so it is looked up without a type check.
    target.pinShadow = Utils.findRequiredView(source, R.id.view_pin_shadow, "field 'pinShadow'");
    target.fabLayers = Utils.findRequiredViewAsType(source, R.id.fab_layers, "field 'fabLayers'", BoomFloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.btn_show_overview, "field 'overviewButton' and method 'onShowOverviewClicked'");
    target.overviewButton = Utils.castView(view, R.id.btn_show_overview, "field 'overviewButton'", Button.class);
    viewBtnShowOverview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOverviewClicked();
      }
    });
    // setMyLocationAsOrigin gets a field but no click listener here.
    target.setMyLocationAsOrigin = Utils.findRequiredView(source, R.id.btn_use_my_location_as_origin, "field 'setMyLocationAsOrigin'");
    view = Utils.findRequiredView(source, R.id.btn_go_navigation, "field 'btnGoNavigation' and method 'onBtnGoNavigationClicked'");
    target.btnGoNavigation = Utils.castView(view, R.id.btn_go_navigation, "field 'btnGoNavigation'", Button.class);
    viewBtnGoNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGoNavigationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_recenter, "field 'fabRecenter' and method 'onRecenterButtonClicked'");
    target.fabRecenter = Utils.castView(view, R.id.fab_recenter, "field 'fabRecenter'", BoomFloatingActionButton.class);
    viewFabRecenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecenterButtonClicked();
      }
    });
    target.walkNavigationBottomView = Utils.findRequiredViewAsType(source, R.id.walk_nav_bottom_view, "field 'walkNavigationBottomView'", WalkNavigationBottomView.class);
    target.btnLiveLocation = Utils.findRequiredViewAsType(source, R.id.btn_live_location, "field 'btnLiveLocation'", ExtendedFloatingActionButton.class);
    target.mapScaleView = Utils.findRequiredViewAsType(source, R.id.view_map_scale, "field 'mapScaleView'", MapScaleView.class);
    target.stubPickLocationTooltip = Utils.findRequiredViewAsType(source, R.id.stub_pick_location_tooltip, "field 'stubPickLocationTooltip'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.colv_copyright, "method 'onCopyrightClick'");
    viewColvCopyright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyrightClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeViewsHandler target = this.target;
    // A second unbind throws instead of failing with a NullPointerException on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer references the handler
    // even while the rest of unbind runs.
    this.target = null;

    // Nulling the fields lets the views be collected while the handler object itself may live on.
    target.pickLocationButton = null;
    target.fabClose = null;
    target.bottomNavigation = null;
    target.loadingView = null;
    target.tvDebugOverlay = null;
    target.airPollutionView = null;
    target.fabCompass = null;
    target.appToolbar = null;
    target.pin = null;
    target.pinShadow = null;
    target.fabLayers = null;
    target.overviewButton = null;
    target.setMyLocationAsOrigin = null;
    target.btnGoNavigation = null;
    target.fabRecenter = null;
    target.walkNavigationBottomView = null;
    target.btnLiveLocation = null;
    target.mapScaleView = null;
    target.stubPickLocationTooltip = null;

    // Each anonymous listener holds the target, so removing the listener stops the view from
    // keeping the handler alive.
    viewBtnPickLocation.setOnClickListener(null);
    viewBtnPickLocation = null;
    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;
    viewFabCompass.setOnClickListener(null);
    viewFabCompass = null;
    viewBtnShowOverview.setOnClickListener(null);
    viewBtnShowOverview = null;
    viewBtnGoNavigation.setOnClickListener(null);
    viewBtnGoNavigation = null;
    viewFabRecenter.setOnClickListener(null);
    viewFabRecenter = null;
    viewColvCopyright.setOnClickListener(null);
    viewColvCopyright = null;
  }
}
