/*
 * Connects the routing and home screen views to RoutingViewModel and to the Mapbox map. All wiring
 * happens in the constructor: it binds views, starts the view model's initialization, registers
 * lifecycle-bound observers, configures the map UI and subscribes to camera event streams.
 * View-model emissions flow into render, dialog and camera methods. Clicks, gestures and camera
 * movement flow back into view-model calls and into the region trackers. The scale-gesture flag
 * and the pending snapshot subscription are shared between methods. The owner must call dispose()
 * to stop the Rx subscriptions, while the LiveData observers follow the activity lifecycle.
 */
package ir.obredex.presentation.routing;

import app.navigation.MainBottomSheetViewModel;

import poi.details.PoiViewModel;

import app.main.AppUtils;

import kotlin.Unit;

import app.dialog.SheetDialog;

import app.core.NavigationDataSource;

import app.theme.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import login.LoginFragment;

import app.mapui.GeoConversionsKt;

import app.util.BaladLogger;

import app.favorite.sync.SavedPlacePresenter;

import app.common.ui.LocationViewModel;

import map.camera.MapboxCameraKt;

import map.camera.ScaleEvent;

import indoor.map.IndoorViewModel;

import discover3.BundleSearchViewModel;

import app.contribute3.LatLngEntityMapper;

import drawer.CameraPositionRequest;

import app.appstate.AppStateItem;

import app.ui.toast.ToastUtils;

import snackbar.AppSnackbar;

import logging.Logger;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

import io.github.florent37.shapeofview.shapes.BubbleView;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.BoomCompassView;
import ir.obredex.boom.view.BoomFloatingActionButton;
import ir.obredex.domain.entity.CameraPositionSealed;
import ir.obredex.domain.entity.GeometryCameraPosition;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.feedback.MapFeedbackActivity;
import ir.obredex.presentation.home.MapScaleView;
import ir.obredex.presentation.routing.feedback.RouteFeedbackFragment;
import ir.obredex.publictransport.walk.WalkNavigationBottomView;

import java.util.concurrent.TimeUnit;

public class HomeViewsHandler {

  @BindView(R.id.btn_pick_location)
  Button pickLocationButton;

  /**
   * The root layout serves as the close control: renderState shows it only for overlay events, and
   * a click on it triggers the activity's back handling.
   */
  @BindView(R.id.ll_root)
  View fabClose;

  @BindView(R.id.bnm_app)
  BottomNavigationView bottomNavigation;

  @BindView(R.id.pv_loading)
  ProgressBar loadingView;

  @BindView(R.id.tv_debug_overlay)
  TextView tvDebugOverlay;

  @BindView(R.id.view_air_pollution)
  AirPollutionView airPollutionView;

  @BindView(R.id.fab_compass)
  BoomCompassView fabCompass;

  @BindView(R.id.toolbar)
  AppToolbar appToolbar;

  @BindView(R.id.iv_pin)
  ImageView pin;

  @BindView(R.id.view_pin_shadow)
  View pinShadow;

  @BindView(R.id.fab_layers)
  BoomFloatingActionButton fabLayers;

  @BindView(R.id.btn_show_overview)
  Button overviewButton;

  @BindView(R.id.btn_use_my_location_as_origin)
  View setMyLocationAsOrigin;

  @BindView(R.id.btn_go_navigation)
  Button btnGoNavigation;

  @BindView(R.id.fab_recenter)
  BoomFloatingActionButton fabRecenter;

  @BindView(R.id.view_walk_navigation_bottom)
  WalkNavigationBottomView walkNavigationBottomView;

  @BindView(R.id.btn_live_location)
  ExtendedFloatingActionButton btnLiveLocation;

  @BindView(R.id.view_map_scale)
  MapScaleView mapScaleView;

  /**
   * A ViewStub can be inflated only once, so inflatePickLocationTooltip caches the inflated view
   * in pickLocationTooltip and reuses it.
   */
  @BindView(R.id.stub_pick_location_tooltip)
  ViewStub stubPickLocationTooltip;

  private BubbleView pickLocationTooltip;
  /**
   * Holds the subscription of the most recent snapshot capture, so cancelLocationRequest and
   * dispose can abort it before it delivers a result.
   */
  private io.reactivex.disposables.Disposable locationDisposable = null;
  /**
   * Collects the camera event subscriptions made by subscribeMapEvents; dispose calls clear rather
   * than dispose, so the container can still accept new subscriptions afterwards.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  NavigationDataSource analytics;
  /**
   * Set to true between ScaleBegin and ScaleEnd in onCameraEvent; setScaleVisible reads it so that
   * turning the scale setting off does not hide the bar in the middle of a pinch.
   */
  boolean cameraMoving = false;
  private LatLngEntityMapper pointMapper;
  private AppCompatActivity activity;
  private final RoutingViewModel viewModel;
  private MapboxMap mapboxMap;
  private BaladLogger errorReporter;
  private final LocationViewModel locationSource;
  private final BundleSearchViewModel regionSaver;
  private final IndoorViewModel mapRegionTracker;
  private final MainBottomSheetViewModel mapModeController;
  private SavedPlacePresenter pickLocationNavigator;
  private PoiViewModel routeEventHandler;

  /**
   * Both observers are method references kept in fields and registered in the constructor for the
   * blocked-route and navigation-event streams.
   */
  private final Observer<Boolean> loadingObserver = this::setLoading;
  private final Observer<RoutingViewModel.NavigationEvent> stateObserver = this::renderState;

  public HomeViewsHandler(
      AppCompatActivity activity,
      RoutingViewModel routingViewModel,
      LocationViewModel locationSource,
      View root,
      MapboxMap mapboxMap,
      SavedPlacePresenter savedPlacePresenter,
      PoiViewModel routeEventHandler,
      LatLngEntityMapper mapper,
      BaladLogger errorReporter,
      IndoorViewModel indoorMapViewModel,
      BundleSearchViewModel regionSaver,
      NavigationDataSource analytics,
      MainBottomSheetViewModel mapModeController) {

    this.activity = activity;
    this.viewModel = routingViewModel;
    this.mapboxMap = mapboxMap;
    this.routeEventHandler = routeEventHandler;
    this.pointMapper = mapper;
    this.errorReporter = errorReporter;
    this.locationSource = locationSource;
    this.mapRegionTracker = indoorMapViewModel;
    this.regionSaver = regionSaver;
    this.analytics = analytics;
    this.mapModeController = mapModeController;
    ButterKnife.bind(this, root);

    // initialize runs on a separate plain thread, and the observers below are registered straight
    // away without waiting for it to finish.
    new Thread(routingViewModel::initialize).start();
    routingViewModel.routeBlocked.observe(activity, loadingObserver);
    routingViewModel
        .navigationEvent
        .observe(
            activity,
            stateObserver);
    routingViewModel
        .titleVisible
        .observe(activity, showBottomNavigation -> setBottomNavigationVisible(showBottomNavigation));
    routingViewModel
        .fabVisible
        .observe(activity, showBottomNavigationBadge -> setBottomNavigationBadge(showBottomNavigationBadge));
    routingViewModel
        .bottomSheetState
        .observe(activity, aVoid -> showErrorDialog(aVoid));
    routingViewModel
        .titleResId
        .observe(activity, resId -> selectNavigationItem(resId));
    routingViewModel
        .cameraState
        .observe(activity, request -> onCameraPositionReceived(request));
    routingViewModel
        .pendingLocationPrompt
        .observe(activity, show -> showDiscardDialog(show));

    // The resulting location arrives through lastLocationLive, which is observed next.
    locationSource.requestLocationWithTimeout();

    locationSource
        .lastLocationLive
        .observe(activity, location -> scheduleLocationUpdate(location));
    pickLocationNavigator = savedPlacePresenter;

    // The toolbar's right button acts as a back button.
    appToolbar.setOnRightButtonClickListener(v -> onToolbarBackClicked(activity, v));
    routingViewModel.rotationEnabled.observe(
        activity,
        rotationEnabled -> setRotateEnabled(rotationEnabled)
    );
    routingViewModel.scaleEnabled.observe(
        activity,
        scaleEnabled -> setScaleVisible(scaleEnabled)
    );

    routingViewModel.locationPermissionNeeded.observe(activity, needed -> setRecenterIcon(needed));

    routingViewModel
        .suggestionPrompt
        .observe(activity, show -> showRouteFeedback(show));
    routingViewModel
        .snapshotsRequest
        .observe(activity, request -> onPlayStoreRequested(request));
    routingViewModel
        .feedbackRequired
        .observe(activity, needed -> resetCompass(needed));

    routingViewModel
        .locationPrompt
        .observe(activity, show -> showSearchSheet(show));
    routingViewModel.showMapPrompt.observe(activity, show -> showTransportSheet(show));
    routingViewModel.loginPrompt.observe(activity, show -> showSavedSheet(show));
    routingViewModel.dashboardPrompt.observe(activity, show -> showReportSheet(show));
    routingViewModel.dashboardRequest.observe(activity, show -> showFeedbackSheet(show));
    routingViewModel.carServicesRequest.observe(activity, show -> showSettingsSheet(show));
    routingViewModel
        .fabVisibilityRequest
        .observe(activity, cancel -> cancelLocationRequest(cancel));
    routingViewModel.pickedLatLng.observe(activity, latLng -> moveCameraToLocation(latLng));
    routingViewModel
        .longPressRequest
        .observe(activity, latLng -> captureMapSnapshot(latLng));
    routingViewModel.recenterRequest.observe(activity, aVoid -> openMapFeedback(aVoid));
    routingViewModel.tutorialMessage.observe(activity, msg -> showToastMessage(msg));
    routingViewModel.zoomRequest.observe(activity, aVoid -> showPickLocationHint(aVoid));
    routingViewModel.messageText.observe(activity, text -> showShortToast(text));

    routingViewModel
        .lastLocationEntity
        .observe(activity, location -> animateCameraToEntity(location));
    routingViewModel
        .uriRequest
        .observe(activity, uriString -> showMessage(uriString));

    // Tilt gestures are turned off, which matches the tilt of zero that onCameraPositionReceived
    // forces on programmatic moves.
    this.mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
    this.mapboxMap.getUiSettings().setAttributionEnabled(false);
    this.mapboxMap.getUiSettings().setLogoEnabled(false);
    // setupMapUi hides the built-in Mapbox compass, so fabCompass is the only compass shown and it
    // is kept rotated from camera moves.
    setupMapUi();
    setupBottomNavigation();
    // onMapLongClick returns false, so the long click is not consumed and other map long-click
    // listeners still receive it.
    this.mapboxMap.addOnMapLongClickListener(point -> onMapLongClick(routingViewModel, point));

    subscribeMapEvents();

    // The state debug overlay is only shown and fed when AppUtils reports a legacy device.
    if (AppUtils.isLegacyDevice()) {
      tvDebugOverlay.setVisibility(View.VISIBLE);
      routingViewModel.routingData.observe(activity, appState -> showDebugState(appState));
    }
    // The bottom sheet state is forwarded to the routing view model; handleBackPress reads the
    // same LiveData directly.
    mapModeController.getSheetState().observe(activity, state -> routingViewModel.setSheetMode(state));
  }

  /**
   * When enabled, the scale bar is shown. When disabled, it is hidden at once without animation,
   * but only if no pinch is in progress. During a pinch, onCameraEvent hides it with animation on
   * ScaleEnd.
   */
  private void setScaleVisible(boolean enabled) {
    if (enabled) {
      mapScaleView.show();
    } else if (!cameraMoving) {
      mapScaleView.hide(false);
    }
  }

  /**
   * Removes the long-press tooltips from the menu items. selectNavigationItem calls this again to
   * re-attach the listener after a programmatic selection.
   */
  private void setupBottomNavigation() {
    ViewExtensionsKt.disableItemLongPress(bottomNavigation);
    bottomNavigation.setOnNavigationItemSelectedListener(menuItem -> onNavigationItemSelected(menuItem));
  }

  private void setupMapUi() {
    this.mapboxMap.getUiSettings().setCompassEnabled(false);

    this.mapboxMap.addOnCameraMoveListener(() -> updateCompassBearing());
  }

  /**
   * Tapping the tab that is already selected is ignored by returning false, except for search,
   * where a repeat tap runs handleBackPress. Returning true lets the view mark the tapped item as
   * selected.
   */
  private boolean onNavigationItemSelected(MenuItem item) {
    if (item.getItemId() == bottomNavigation.getSelectedItemId()
        && bottomNavigation.getSelectedItemId() != R.id.menu_search) {
      return false;
    }

    switch (item.getItemId()) {
      case R.id.menu_favorite:
        viewModel.onHomeResume();
        break;
      case R.id.menu_search:
        // getSelectedItemId still holds the previous tab here, because the listener runs before
        // the selection changes. For example, moving from favorite to search clears navigation,
        // while tapping search again goes to handleBackPress.
        if (bottomNavigation.getSelectedItemId() != R.id.menu_search) {
          viewModel.onNavigationCleared();
        } else {
          handleBackPress();
        }
        break;
      case R.id.menu_map:
        viewModel.stopNavigation();
        break;
    }
    return true;
  }

  /**
   * The view model is told to tear down the map before the server error dialog appears. The
   * dialog's only button dismisses it and opens the store listing.
   */
  private void showErrorDialog(Unit aVoid) {
    viewModel.onDestroyMap();
    SheetDialog.create(activity)
        .setTitleResId(R.string.osrm_server_error_title)
        .setMessageResId(R.string.osrm_server_error_message)
        .setPositiveButtonRes(
            R.string.update_app,
            this::onPlayStoreDialogConfirmed)
        .show();
  }

  /**
   * The visibility is only written when it actually changes. A view that is INVISIBLE counts as
   * not visible, so true makes it VISIBLE and false makes it GONE.
   */
  private void setBottomNavigationVisible(Boolean show) {
    if (bottomNavigation.getVisibility() != View.VISIBLE && show) {
      bottomNavigation.setVisibility(View.VISIBLE);
    } else if (bottomNavigation.getVisibility() != View.GONE && !show) {
      bottomNavigation.setVisibility(View.GONE);
    }
  }

  /**
   * getOrCreateBadge reuses an existing badge, and removal is attempted only when a badge exists.
   */
  private void setBottomNavigationBadge(Boolean show) {
    if (show)
      bottomNavigation.getOrCreateBadge(R.id.menu_favorite);
    else if (bottomNavigation.getBadge(R.id.menu_favorite) != null) {
      bottomNavigation.removeBadge(R.id.menu_favorite);
    }
  }

  private void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    loadingView.setVisibility(View.GONE);
  }

  /**
   * The emitted value is not read, so every emission shows the dialog. Confirming dismisses it and
   * starts the pending route.
   */
  private void showDiscardDialog(Boolean show) {
    SheetDialog.create(activity)
        .setTitleResId(R.string.discard_route_title)
        .setMessageResId(R.string.discard_route_message)
        .setPositiveButtonRes(
            R.string.go,
            new Function1<SheetDialog, Unit>() {
              @Override
              public Unit invoke(SheetDialog aVoid) {
                aVoid.dismiss();
                viewModel.startPendingRoute();
                return null;
              }
            })
        .show();
  }

  private void showToastMessage(String msg) {
    ToastUtils.showStyledToast(this.activity, msg, true, 1);
  }

  /**
   * This method and the five similar ones below ignore the emitted value and open LoginFragment
   * with a fixed request code of their own.
   */
  private void showReportSheet(Boolean aVoid) {
    LoginFragment loginFragment = LoginFragment.Companion.newInstance(1012);
    loginFragment.show(activity.getSupportFragmentManager(), "");
  }

  private void showFeedbackSheet(Boolean aVoid) {
    LoginFragment loginFragment = LoginFragment.Companion.newInstance(1013);
    loginFragment.show(activity.getSupportFragmentManager(), "");
  }

  private void showSettingsSheet(Boolean aVoid) {
    LoginFragment loginFragment = LoginFragment.Companion.newInstance(1014);
    loginFragment.show(activity.getSupportFragmentManager(), "");
  }

  private void showTransportSheet(Boolean aVoid) {
    LoginFragment loginFragment = LoginFragment.Companion.newInstance(1006);
    loginFragment.show(activity.getSupportFragmentManager(), "");
  }

  private void showSearchSheet(Boolean aVoid) {
    LoginFragment loginFragment = LoginFragment.Companion.newInstance(1005);
    loginFragment.show(activity.getSupportFragmentManager(), "");
  }

  private void showSavedSheet(Boolean aVoid) {
    LoginFragment loginFragment = LoginFragment.Companion.newInstance(1007);
    loginFragment.show(activity.getSupportFragmentManager(), "");
  }

  /**
   * The snackbar is anchored to the toolbar, as in startActivityWithFallback.
   */
  private void showPickLocationHint(Void aVoid) {
    AppSnackbar.make(appToolbar, Snackbar.LENGTH_LONG)
        .setMessageResId(R.string.hnt_pick_location)
        .show();
  }

  private void showShortToast(String text) {
    ToastUtils.show(activity, text);
  }

  /**
   * The current zoom is kept in the built position, but notifyCameraTarget passes only the target
   * on to the view model.
   */
  private void moveCameraToLocation(LatLng aVoid) {
    notifyCameraTarget(
        new CameraPosition.Builder()
            .target(aVoid)
            .zoom(mapboxMap.getCameraPosition().zoom)
            .build());
  }

  private void notifyCameraTarget(CameraPosition position) {
    viewModel.routeToLocation(position.target);
  }

  /**
   * The map center at the moment of the call becomes the route origin.
   */
  private void notifyCurrentCameraTarget() {
    viewModel.setOriginLatLng(mapboxMap.getCameraPosition().target);
  }

  private void onLongPressLocation(LatLng target) {
    viewModel.saveLocationAsPlace(target);
  }

  /**
   * Only a true value opens the store; false is ignored.
   */
  private void onPlayStoreRequested(Boolean aVoid) {
    if (aVoid) {
      openPlayStore();
    }
  }

  private void showMessage(String uriString) {
    AppUtils.openUrl(activity, uriString);
  }

  private void showRouteFeedback(boolean show) {
    if (show) {
      RouteFeedbackFragment fragment = RouteFeedbackFragment.newInstance();
      fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
    }
  }

  /**
   * The map is reset to north and the button's rotation is set to zero straight away, without
   * waiting for a camera-move callback. The button animates out only when the value is true.
   */
  private void resetCompass(Boolean animate) {
    mapboxMap.resetNorth();
    fabCompass.updateRotation(0);
    if (animate) fabCompass.animateOut();
  }

  /**
   * Flies to the entity at a fixed zoom of 16.5 using the default animation duration; bearing and
   * tilt are not set in the built position.
   */
  private void animateCameraToEntity(LatLngEntity location) {

    float[] test = new float[1];
    Location.distanceBetween(
        location.getLatitude(),
        location.getLongitude(),
        mapboxMap.getCameraPosition().target.getLatitude(),
        mapboxMap.getCameraPosition().target.getLongitude(),
        test);
    CameraPosition.Builder position = new CameraPosition.Builder().target(GeoConversionsKt.entityToLatLng(location));
    position.zoom(16.5);
    CameraPosition position1 = position.build();
    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position1));
  }

  /**
   * Pairs with finishLoading: while loading, the overview button is disabled so it cannot start a
   * second action.
   */
  private void startLoading() {
    showLoading();
    overviewButton.setEnabled(false);
  }

  /**
   * When location permission is needed, the GPS icon is shown; otherwise the outline recenter icon
   * is shown.
   */
  private void setRecenterIcon(Boolean locationPermissionNeeded) {
    fabRecenter.setImageResource(
        (!locationPermissionNeeded) ? R.drawable.ic_recenter_outline : R.drawable.ic_gps_fixed);
  }

  private void finishLoading() {
    hideLoading();
    overviewButton.setEnabled(true);
  }

  /**
   * The Handler is created on the calling thread, which is the main thread for LiveData observers,
   * so the forced update runs there after 1000 ms.
   */
  private void scheduleLocationUpdate(Location location) {
    new Handler().postDelayed(() -> forceLocationUpdate2(location), 1000);
  }

  /**
   * Snapshots the map at latLng using the current zoom. retry(2) resubscribes through the
   * three-second timeout, so there are up to three attempts of up to 3 s each. Exactly one of the
   * callbacks calls pickLocation, with the bitmap on success or with null after the last failure,
   * so the pick goes ahead even without an image.
   */
  private void captureMapSnapshot(LatLng latLng) {
    startLoading();
    double zoom = mapboxMap.getCameraPosition().zoom;
    CameraPosition camera = new CameraPosition.Builder().target(latLng).zoom(zoom).build();
    MapboxCameraKt.takeSnapshot(mapboxMap, activity, camera)
        .timeout(3, TimeUnit.SECONDS)
        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .retry(2)
        .subscribe(
            new io.reactivex.SingleObserver<Bitmap>() {
              @Override
              public void onSuccess(Bitmap value) {
                finishLoading();
                viewModel.pickLocation(latLng, zoom, value);
              }

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                locationDisposable = d;
              }

              @Override
              public void onError(Throwable e) {
                errorReporter.logException(e);
                finishLoading();
                viewModel.pickLocation(latLng, zoom, null);
              }
            });
  }

  /**
   * Inflates the tooltip on first use and attaches the click handler that hides it; later calls
   * return the cached view.
   */
  private BubbleView inflatePickLocationTooltip() {
    if (pickLocationTooltip == null) {
      pickLocationTooltip = (BubbleView) stubPickLocationTooltip.inflate();
      pickLocationTooltip
          .findViewById(R.id.tv_tooltip)
          .setOnClickListener(this::onTooltipClicked);
    }
    return pickLocationTooltip;
  }

  private void onTooltipClicked(View v) {
    hideTooltip();
  }

  /**
   * summonSuccess is true only if the primary intent launched, while launchClickSuccess is true if
   * either intent did. For example, a missing primary with a working fallback reports (false,
   * true) and shows no snackbar. With a null fallback, a missing primary reports (false, false)
   * and shows the "not available" snackbar.
   */
  private void startActivityWithFallback(String appName, Intent primary, Intent fallback) {
    boolean summonSuccess = false;
    boolean launchClickSuccess = false;
    try {
      activity.startActivity(primary);
      summonSuccess = true;
      launchClickSuccess = true;
    } catch (ActivityNotFoundException e) {
      if (fallback != null) {
        try {
          activity.startActivity(fallback);
          launchClickSuccess = true;
          Logger.error(e);
        } catch (ActivityNotFoundException ex) {
          Logger.error(ex);
        }
      }
    }
    if (!launchClickSuccess) {
      AppSnackbar.make(appToolbar, Snackbar.LENGTH_LONG)
          .setMessageResId(R.string.action_not_available)
          .show();
    }

    analytics.trackExternalLaunch(appName, summonSuccess, launchClickSuccess);
  }

  /**
   * Runs from the debounced idle stream. It sends the visible bounds, zoom and center to the
   * routing view model and both region trackers, then redraws the scale bar. updateVisibleRegion
   * is the lighter version used while the camera moves.
   */
  private void updateMapBounds() {
    LatLngBounds latLngBounds =
        mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
    double zoom = mapboxMap.getCameraPosition().zoom;
    double newZoom = zoom;
    LatLng center = mapboxMap.getCameraPosition().target;
    viewModel.updateCameraBounds(latLngBounds, newZoom, center);
    mapRegionTracker.onCameraChanged(latLngBounds, newZoom, center);
    regionSaver.onCameraMoved(latLngBounds, newZoom, center);
    updateScaleBar();
  }

  @OnClick(R.id.btn_go_navigation)
  void onBtnGoNavigationClicked() {
    viewModel.clearNavigation();
  }

  /**
   * Turning rotation off also snaps the map to north, so the map is not left rotated with no
   * gesture available to undo it.
   */
  private void setRotateEnabled(boolean enabled) {
    mapboxMap.getUiSettings().setRotateGesturesEnabled(enabled);
    fabCompass.setEnabledInSettings(enabled);
    if (!enabled) {
      mapboxMap.resetNorth();
    }
  }

  @OnClick(R.id.colv_copyright)
  void onCopyrightClick() {
    Intent openURL = new Intent(Intent.ACTION_VIEW);
    openURL.setData(Uri.parse("https://openstreetmap.org/copyright"));
    openURL.setPackage("com.android.chrome");
    try {
      activity.startActivity(openURL);
    } catch (Exception ex) {
      Logger.error(ex);
    }
  }

  @OnClick(R.id.ll_root)
  void onFabCloseClicked() {
    this.activity.onBackPressed();
  }

  /**
   * The click is tracked before the null check, so it is recorded even when no map is available.
   */
  @OnClick(R.id.fab_compass)
  void onCompassClicked() {
    analytics.trackCompassClick();
    if (this.mapboxMap == null) return;
    mapboxMap.animateCamera(CameraUpdateFactory.bearingTo(0));
  }

  /**
   * Calling this before the tooltip was ever shown still inflates it. It fades to alpha 0 and
   * becomes GONE when the animation ends; renderState restores the alpha to 1 before showing it
   * again.
   */
  public void hideTooltip() {
    inflatePickLocationTooltip()
        .animate()
        .alpha(0f)
        .setListener(
            new Animator.AnimatorListener() {
              @Override
              public void onAnimationStart(Animator animation) {
              }

              @Override
              public void onAnimationEnd(Animator animation) {
                inflatePickLocationTooltip().setVisibility(View.GONE);
              }

              @Override
              public void onAnimationCancel(Animator animation) {
              }

              @Override
              public void onAnimationRepeat(Animator animation) {
              }
            });
  }

  /**
   * Unlike updateMapBounds, this skips the routing view model and the scale bar, so frequent move
   * ticks only update the two region trackers.
   */
  private void updateVisibleRegion() {
    LatLngBounds latLngBounds =
        mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
    double zoom = mapboxMap.getCameraPosition().zoom;
    double newZoom = zoom;
    LatLng center = mapboxMap.getCameraPosition().target;
    mapRegionTracker.onCameraChanged(latLngBounds, newZoom, center);
    regionSaver.onCameraMoved(latLngBounds, newZoom, center);
  }

  /**
   * Cancels any pending snapshot and the camera streams; LiveData observers are not removed here.
   */
  public void dispose() {
    if (locationDisposable != null && !locationDisposable.isDisposed()) {
      locationDisposable.dispose();
    }
    disposables.clear();
  }

  /**
   * Projects two screen points that share the x-coordinate of the bar margin and lie half the
   * measure-line height above and below the map's vertical center. Turf returns kilometers, so the
   * result is scaled to meters. For example, if the points are 0.25 km apart, the view receives
   * 250.
   */
  private void updateScaleBar() {
    final Projection projection = mapboxMap.getProjection();
    float mapScaleBarLine = mapScaleView.getMeasureLineHeight();
    float mapScaleHorizontalMargin = mapScaleView.getMeasureLineMargin();
    LatLng leftLatLng =
        projection.fromScreenLocation(
            new PointF(
                mapScaleHorizontalMargin, mapboxMap.getHeight() / 2f - mapScaleBarLine / 2f));
    com.mapbox.geojson.Point leftPoint =
        com.mapbox.geojson.Point.fromLngLat(leftLatLng.getLongitude(), leftLatLng.getLatitude());
    LatLng rightLatLng =
        projection.fromScreenLocation(
            new PointF(
                mapScaleHorizontalMargin, mapboxMap.getHeight() / 2f + mapScaleBarLine / 2f));
    com.mapbox.geojson.Point rightPoint =
        com.mapbox.geojson.Point.fromLngLat(rightLatLng.getLongitude(), rightLatLng.getLatitude());

    double meters = com.mapbox.turf.TurfMeasurement.distance(leftPoint, rightPoint) * 1000.0;
    mapScaleView.setDistance(meters);
  }

  /**
   * Each call adds three new subscriptions; the constructor makes the first call. Move events are
   * throttled to the latest value every 500 ms, and idle events are debounced so bounds update
   * only after 1 s without another idle event. Scale events reach onCameraEvent unthrottled, but
   * the scale bar is redrawn at most every 250 ms.
   */
  public void subscribeMapEvents() {
    disposables.add(
        MapboxCameraKt.cameraMoveEvents(mapboxMap)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .throttleLatest(500L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::updateVisibleRegionOnTick));

    disposables.add(
        MapboxCameraKt.cameraIdleEvents(mapboxMap)
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::updateMapBoundsOnTick));
    disposables.add(MapboxCameraKt.scaleEvents(mapboxMap).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(this::onCameraEvent)
        .throttleLatest(250, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onCameraIdleEvent));
  }

  private void onCameraIdleEvent(ScaleEvent scaleEvent) {
    updateScaleBar();
  }

  /**
   * A scaleEnabled value that is still null counts as enabled. When disabled, the bar is shown
   * only for the length of a pinch, from ScaleBegin until an animated hide on ScaleEnd.
   */
  private void onCameraEvent(ScaleEvent scaleEvent) {
    if (scaleEvent instanceof ScaleEvent.ScaleBegin) {
      cameraMoving = true;
    } else if (scaleEvent instanceof ScaleEvent.ScaleEnd) {
      cameraMoving = false;
    }
    Boolean enabledObject = viewModel.scaleEnabled.getValue();
    boolean enabled = enabledObject == null || enabledObject;
    if (enabled) {
      mapScaleView.show();
    } else {
      if (scaleEvent instanceof ScaleEvent.ScaleBegin) {
        mapScaleView.show();
      } else if (scaleEvent instanceof ScaleEvent.ScaleEnd) {
        mapScaleView.hide(true);
      }
    }
  }

  /**
   * These two adapters drop the tick value the streams emit.
   */
  private void updateVisibleRegionOnTick(long it) {
    updateVisibleRegion();
  }

  private void updateMapBoundsOnTick(long it) {
    updateMapBounds();
  }

  private static void onToolbarBackClicked(AppCompatActivity activity, View v) {
    activity.onBackPressed();
  }

  /**
   * The current navigation event code chooses the picker: code 33 goes to the home picker, code 34
   * to the work picker, and any other code to the custom saved place picker. Each receives the map
   * center converted to an entity.
   */
  @OnClick(R.id.btn_pick_location)
  public void onPickLocationClicked() {
    int navigationEvent = viewModel.navigationEvent.getValue().code;
    if (navigationEvent == 33) {
      pickLocationNavigator.pickHomeLocation(
          pointMapper.toEntity(mapboxMap.getCameraPosition().target));
    } else if (navigationEvent == 34) {
      pickLocationNavigator.pickWorkLocation(
          pointMapper.toEntity(mapboxMap.getCameraPosition().target));
    } else {
      pickLocationNavigator.pickCustomSavedPlaceLocation(
          pointMapper.toEntity(mapboxMap.getCameraPosition().target));
    }
  }

  /**
   * The click is tracked before the null check; starting from the current location is left to the
   * view model.
   */
  @OnClick(R.id.fab_recenter)
  public void onRecenterButtonClicked() {
    analytics.trackRecenterClick();
    if (this.mapboxMap == null) return;

    viewModel.startNavigationFromLocation();
  }

  /**
   * With no routing mode set, nothing happens. Codes 4, 5, 7 and 8 reuse the routing, origin,
   * snapshot and save-place paths with the current map center. Any other code navigates straight
   * to the center as a GeoPoint whose second argument is null.
   */
  @OnClick(R.id.btn_show_overview)
  public void onShowOverviewClicked() {
    RoutingViewModel.RoutingMode mode = viewModel.routingModeState.getValue();
    if (mode == null) {
      return;
    }
    switch (mode.code) {
      case 4:
        notifyCameraTarget(mapboxMap.getCameraPosition());
        break;
      case 5:
        notifyCurrentCameraTarget();
        break;
      case 7:
        captureMapSnapshot(mapboxMap.getCameraPosition().target);
        break;
      case 8:
        onLongPressLocation(mapboxMap.getCameraPosition().target);
        break;
      default:
        LatLng latLng = mapboxMap.getCameraPosition().target;
        RoutingPointEntity.GeoPoint destination = new RoutingPointEntity.GeoPoint(new LatLngEntity(latLng.getLatitude(), latLng.getLongitude()), null);
        viewModel.navigateTo(destination, false);
        break;
    }
  }

  /**
   * The emitted value is ignored. Loading is cleared even when no snapshot was pending, which also
   * re-enables the overview button.
   */
  private void cancelLocationRequest(Boolean aVoid) {
    if (locationDisposable != null && !locationDisposable.isDisposed()) {
      locationDisposable.dispose();
    }
    finishLoading();
  }

  /**
   * No fallback intent is given, so if no app can open the link the "not available" snackbar
   * appears; the launch is reported to analytics under "play".
   */
  private void openPlayStore() {
    final Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
    playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.baladmaps"));
    startActivityWithFallback("play", playStoreIntent, null);
  }

  /**
   * Returns Unit.INSTANCE because the dialog expects a Kotlin Function1 returning Unit.
   */
  private Unit onPlayStoreDialogConfirmed(SheetDialog dialogInterface) {
    dialogInterface.dismiss();
    openPlayStore();
    return Unit.INSTANCE;
  }

  private static boolean onMapLongClick(RoutingViewModel viewModel, LatLng point) {
    viewModel.onMapClick(point);
    return false;
  }

  /**
   * Routes the blocked-route flag to the loading pair, which also toggles the overview button.
   */
  private void setLoading(Boolean loading) {
    if (loading) startLoading();
    else finishLoading();
  }

  private void openMapFeedback(Void aVoid) {
    activity.startActivity(new Intent(activity, MapFeedbackActivity.class));
  }

  private void showDebugState(AppStateItem appState) {
    tvDebugOverlay.setText("state: " + appState.getStateName());
    Logger.debug("currentState: %s", appState.getStateName());
  }

  /**
   * Instant requests jump straight to the position; all other requests animate over 1000 ms.
   */
  private void moveCamera(CameraPositionRequest request, CameraPosition cameraPosition) {
    if (request.isInstant()) mapboxMap.setCameraPosition(cameraPosition);
    else
      mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000);
  }

  private void forceLocationUpdate2(Location location) {
    mapboxMap.getLocationComponent().forceLocationUpdate(location);
  }

  /**
   * Used for route-overview bounds, which animate over 1500 ms.
   */
  private void animateCameraUpdate(CameraUpdate cameraUpdate) {
    mapboxMap.animateCamera(cameraUpdate, 1500);
  }

  /**
   * Handles two kinds of position. A point position keeps its zoom and padding, gets tilt and
   * bearing forced to 0, and moves after 200 ms through moveCamera. A geometry position is fitted
   * to bounds with the overview paddings and animated after 200 ms. Any other kind is ignored.
   */
  private void onCameraPositionReceived(CameraPositionRequest t) {
    if (t == null || t.getCameraPosition() == null) {
      return;
    }
    CameraPositionSealed cameraPositionSealed = t.getCameraPosition();
    if (cameraPositionSealed instanceof ir.obredex.domain.entity.CameraPosition) {
      ir.obredex.domain.entity.CameraPosition cameraPos = ((ir.obredex.domain.entity.CameraPosition) cameraPositionSealed);
      CameraPosition position =
          new CameraPosition.Builder()
              .target(new LatLng(cameraPos.getLatitude(), cameraPos.getLongitude()))
              .zoom(cameraPos.getZoom())
              .padding(
                  cameraPos.getPaddingLeft(),
                  cameraPos.getPaddingTop(),
                  cameraPos.getPaddingRight(),
                  cameraPos.getPaddingBottom())
              .tilt(0)
              .bearing(0)
              .build();

      new Handler().postDelayed(() -> moveCamera(t, position), 200);
    } else if (cameraPositionSealed instanceof GeometryCameraPosition) {
      try {
        CameraUpdate cameraUpdate =
            CameraUpdateFactory.newLatLngBounds(
                GeoConversionsKt.geometryToBounds(((GeometryCameraPosition) cameraPositionSealed).getGeometry()),
                activity.getResources().getDimensionPixelSize(R.dimen.route_overview_padding),
                activity.getResources().getDimensionPixelSize(R.dimen.route_overview_padding_top),
                activity.getResources().getDimensionPixelSize(R.dimen.route_overview_padding),
                activity
                    .getResources()
                    .getDimensionPixelSize(R.dimen.route_overview_padding_bottom));
        new Handler().postDelayed(() -> animateCameraUpdate(cameraUpdate), 200);
      } catch (Exception ex) {
        errorReporter.logException(ex);
      }
    }
  }

  /**
   * Each state flag drives the visibility or content of one view, so every emission fully redraws
   * these controls from the state alone.
   */
  private void renderState(RoutingViewModel.NavigationEvent state) {
    overviewButton.setVisibility(state.isWaypoint() ? View.VISIBLE : View.GONE);
    pinShadow.setVisibility(state.getNavigationFlag() ? View.VISIBLE : View.GONE);
    pin.setVisibility(state.getNavigationFlag() ? View.VISIBLE : View.GONE);
    pin.setImageResource(state.getIconRes());
    pickLocationButton.setVisibility(state.isExploring() ? View.VISIBLE : View.GONE);
    pickLocationButton.setText(state.getMessage());
    overviewButton.setEnabled(state.isPoiRelated());
    appToolbar.setTitle(state.getTitleRes());
    setMyLocationAsOrigin.setVisibility(state.isRouteInfo() ? View.VISIBLE : View.GONE);

    if (state.isStartable()) {
      fabRecenter.animateIn();
    } else {
      fabRecenter.animateOut();
    }

    if (state.isDrawerShown()) {
      fabLayers.animateIn();
    } else {
      fabLayers.animateOut();
    }
    ViewExtensionsKt.setVisible(appToolbar, state.isNavigationActive());
    fabClose.setVisibility(state.isOverlayEvent() ? View.VISIBLE : View.GONE);

    fabCompass.setPermittedToShow(state.isSearchRelated());
    // The tooltip is inflated only in trip mode or when it already exists, so other states never
    // inflate the stub. The alpha is reset because hideTooltip leaves it at 0.
    if (state.isTripMode()) {
      inflatePickLocationTooltip().setAlpha(1f);
      inflatePickLocationTooltip().setVisibility(View.VISIBLE);
    } else {
      if (pickLocationTooltip != null) inflatePickLocationTooltip().setVisibility(View.GONE);
    }

    if (state.isRouteAdvanced()) {
      btnGoNavigation.setVisibility(View.VISIBLE);
    } else {
      btnGoNavigation.setVisibility(View.GONE);
    }
    if (state.isFeedbackEvent()) {
      airPollutionView.show();
    } else {
      airPollutionView.hide();
    }
    if (state.isImageView()) {
      walkNavigationBottomView.setVisibility(View.VISIBLE);
    } else {
      walkNavigationBottomView.setVisibility(View.GONE);
    }
  }

  /**
   * The bearing is negated so the icon turns against the map; a bearing of 90 gives a rotation of
   * -90.
   */
  private void updateCompassBearing() {
    float compassBearing = (float) -mapboxMap.getCameraPosition().bearing;
    fabCompass.updateRotation(compassBearing);
  }

  /**
   * If the sheet state is 3, the sheet is half-expanded and nothing else happens. Otherwise,
   * including when the state is null, the view model switches to the explore tab.
   */
  private void handleBackPress() {
    Integer value = this.mapModeController.getSheetState().getValue();
    if (value != null && value == 3) {
      this.mapModeController.halfExpand();
      return;
    }
    this.viewModel.onExploreTab();
  }

  /**
   * The listener is removed during the programmatic selection so onNavigationItemSelected does not
   * fire view-model actions, and setupBottomNavigation then re-attaches it.
   */
  private void selectNavigationItem(int resId) {
    bottomNavigation.setOnNavigationItemSelectedListener(null);
    bottomNavigation.setSelectedItemId(resId);
    setupBottomNavigation();
  }

}
