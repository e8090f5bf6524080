/*
 * Connects the routing screen's map and views to several view models. The constructor registers
 * observers on the activity's lifecycle, and these push route lines, end points, route cards and
 * header data into RerouteManager, the RecyclerView and a toolbar inflated lazily from a ViewStub.
 * An integer routing status decides which tab is selected, which overlay layers show, which
 * delayed view-model update is posted and which camera animation runs. The overlay layers are
 * collected once by id prefix. Taps, swipes, tab changes and dialog buttons are turned back into
 * view-model calls. Camera animations end in CameraResetCallback or RouteBoundsCallback, which
 * read this handler's state through static package-level accessors.
 */
package ir.obredex.presentation.routing;

import app.main.AppUtils;

import kotlin.Unit;

import app.dialog.SheetDialog;

import app.core.NavigationDataSource;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import ir.obredex.R;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;

import header.TitlePair;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.turnbyturn.PtDirectionsRoute;
import ir.obredex.navigation.ui.NavigationLaunchOptions;
import ir.obredex.navigation.ui.NavigationSettingsApplier;
import ir.obredex.presentation.home.HomeViewModel;
import ir.obredex.presentation.home.advert.JalnoMexViewModel;
import ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment;
import ir.weldazo.NavigationActivity;

import pt.navigation.PtNavigationViewModel;
import pt.navigation.PtRouteItem;

import belvilin.BelviLinViewModel;

import app.navigation.walk.WalkRouteViewModel;
import app.navigation.walk.WalkNavigationViewModel;

import app.support.SnapPositionTracker;
import app.decoration.SpacingDecoration;
import app.route.adapter.RouteAdapter;
import adapter.RouteItem;
import app.util.HeaderValidator;
import app.ui.toast.ToastUtils;
import app.component.ComponentHolder;
import app.maps.ClientIds;
import logging.Logger;
import routing.RouteSelectionListener;
import routing.state.NavigationModesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapRoutesViewsHandler {
    private final MapRoutesViewModel routingViewModel;
    private final RoutingViewModel mainViewModel;
    private final Context context;
    private final NavigationDataSource navigationHost;
    private AppCompatActivity activity;
    private final JalnoMexViewModel advertViewModel;
    private final BelviLinViewModel belviLinViewModel;
    private final WalkRouteViewModel ptRoutingViewModel;
    private final WalkNavigationViewModel walkModeViewModel;
    private final PtNavigationViewModel navigationModeViewModel;
    /**
     * Full display height in pixels, used to size the bottom route padding in fitBounds calls.
     */
    private final int screenHeightPx;
    /**
     * 48 dp converted to pixels and truncated by the int cast, e.g. density 2.0 gives 96 and
     * density 2.625 gives 126.
     */
    private final int touchTargetSizePx;
    private final MapboxMap mapboxMap;
    /**
     * Overlay layers whose ids start with one of five prefixes; null until collectLayers runs near
     * the end of the constructor.
     */
    private List<Layer> layers;
    /**
     * Null until first needed; the cached title, subtitle, icon and tab views below are all looked
     * up inside it.
     */
    private View navigationToolbar;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView primaryIconView;
    private ImageView secondaryIconView;
    private TabLayout tabLayout;
    private HomeViewModel homeViewModel;
    private RouteAdapter routesAdapter;
    private RerouteManager routesRenderer;

    @BindView(R.id.rv_routes)
    RecyclerView rvRoutes;
    @BindView(R.id.stub_navigation_toolbar)
    ViewStub stubNavigationToolbar;
    @BindView(R.id.btn_restriction_settings)
    View btnRestrictionSettings;

    public MapRoutesViewsHandler(MapboxMap mapboxMap, AppCompatActivity activity,
            CoordinatorLayout rootView, MapRoutesViewModel routingViewModel,
            RoutingViewModel mainViewModel, JalnoMexViewModel advertViewModel,
            HomeViewModel homeViewModel, BelviLinViewModel belviLinViewModel,
            WalkRouteViewModel ptRoutingViewModel, WalkNavigationViewModel walkModeViewModel,
            PtNavigationViewModel navigationModeViewModel, RerouteManager routesRenderer,
            Context context, NavigationDataSource navigationHost) {

        this.homeViewModel = homeViewModel;
        // Must come before initRoutesList, which configures the bound rvRoutes.
        ButterKnife.bind(this, rootView);

        this.mapboxMap = mapboxMap;
        this.activity = activity;
        this.routingViewModel = routingViewModel;
        this.mainViewModel = mainViewModel;
        this.advertViewModel = advertViewModel;
        this.routesRenderer = routesRenderer;
        this.context = context;
        this.navigationHost = navigationHost;
        this.belviLinViewModel = belviLinViewModel;
        this.ptRoutingViewModel = ptRoutingViewModel;
        this.navigationModeViewModel = navigationModeViewModel;
        this.walkModeViewModel = walkModeViewModel;
        // Creates routesAdapter, which showRoutesOnMap dereferences once the routeItems observer
        // below fires.
        initRoutesList();
        // Routes picked inside the renderer are passed to routingViewModel.selectRoute.
        routesRenderer.setSelectionListener(routeSelectionListener);

        advertViewModel.getAdvertVisibility()
                .observe(activity, this::onRouteBoundsChanged);

        routingViewModel.routesLiveData.observe(activity, routesLiveData);

        routingViewModel.routeGeometry.observe(activity,
                this::updateRoutesOnMap);
        routingViewModel.routeItems.observe(activity, this::showRoutesOnMap);
        routingViewModel.selectedRouteIndex.observe(activity,
                this::scrollToRoute);
        // destinationLatLng feeds onStartPointChanged (setStartPoint) and originLatLng feeds
        // onEndPointChanged (setEndPoint).
        routingViewModel.destinationLatLng.observe(activity, startPointLiveData);
        routingViewModel.originLatLng.observe(activity, endPointLiveData);
        routingViewModel.navigationRoute.observe(activity, navigationRouteLiveData);

        routingViewModel.routeWarningMessage.observe(activity, this::showToast);
        routingViewModel.headerTitle.observe(activity, this::updateNavigationToolbar);
        routingViewModel.getRoutingStatus()
                .observe(activity, this::applyNavigationMode);
        routingViewModel.restrictionsAvailable.observe(activity, this::setRestrictionButtonVisible);
        routingViewModel.noRouteFoundEvent.observe(activity, this::showRestrictionDialog);
        navigationModeViewModel.getRouteLiveData()
                .observe(activity, this::showRouteOnMap);
        routingViewModel.routeListStateLive.observe(activity, this::setupModeTabs);
        routingViewModel.restrictionsShownLive.observe(activity, this::setTabsVisible);
        ptRoutingViewModel.getRouteAndPoint()
                .observe(activity, this::showPtRouteOnMap);
        ptRoutingViewModel.getStartNavigationRequest()
                .observe(activity, this::confirmStartNavigation);
        // Both observers receive every walk state: handleWalkStop acts on WalkStop, and
        // handleWalkState acts on the two overview states.
        walkModeViewModel.getNavigationState().observe(activity, this::handleWalkStop);
        walkModeViewModel.getNavigationState().observe(activity, this::handleWalkState);
        screenHeightPx = context.getResources().getDisplayMetrics().heightPixels;
        touchTargetSizePx = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Runs after the observers are attached, so the layer methods guard against layers still
        // being null.
        collectLayers();
        observeHomeState();
        // Route bounds from belviLinViewModel are applied with fitBoundsWithPadding, which sets
        // the camera almost instantly.
        belviLinViewModel.getRouteBounds().observe(activity, this::fitBoundsWithPadding);
    }

    /**
     * Maps the tag each tab gets in setupModeTabs (0, 1, 3 or 6) to a single view-model call and
     * logs any other tag as invalid. Unselecting or reselecting a tab does nothing.
     */
    private final TabLayout.BaseOnTabSelectedListener tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int mode = (int) tab.getTag();
            switch (mode) {
                case 1:
                    startWalkCamera();
                    break;
                case 6:
                    stopWalkCamera();
                    break;
                case 0:
                    onRouteTabReset();
                    break;
                case 3:
                    startOverviewCamera();
                    break;
                default:
                    Logger.error("Invalid Navigation Mode");
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    private final Observer<List<DirectionsRoute>> routesLiveData = this::onRoutesChanged;

    private final Observer<LatLng> startPointLiveData = this::onStartPointChanged;

    private final Observer<LatLng> endPointLiveData = this::onEndPointChanged;

    /**
     * Forwards route choices made inside RerouteManager to the view model.
     */
    private final RouteSelectionListener routeSelectionListener = new RouteSelectionListener() {
        @Override
        public void onRouteSelected(DirectionsRoute route) {
            routingViewModel.selectRoute(route);
        }
    };

    private final Observer<DirectionsRoute> navigationRouteLiveData = this::startNavigationActivity;

    /**
     * These package-level accessors are how CameraResetCallback and RouteBoundsCallback read the
     * handler's map, renderer, context, sizes and walk routing view model.
     */
    static Context getContext(MapRoutesViewsHandler handler) {
        return handler.context;
    }

    static int getTouchTargetSizePx(MapRoutesViewsHandler handler) {
        return handler.touchTargetSizePx;
    }

    static int getScreenHeightPx(MapRoutesViewsHandler handler) {
        return handler.screenHeightPx;
    }

    static MapboxMap getMapboxMap(MapRoutesViewsHandler handler) {
        return handler.mapboxMap;
    }

    static RerouteManager getRoutesRenderer(MapRoutesViewsHandler handler) {
        return handler.routesRenderer;
    }

    static WalkRouteViewModel getPtRoutingViewModel(MapRoutesViewsHandler handler) {
        return handler.ptRoutingViewModel;
    }

    /**
     * Handles each status in independent steps: tab sync, route list visibility, overlay layers,
     * delayed view-model update, then camera. For example, 6 hides the list, hides every layer
     * except dynapt-, and posts a walk update after 500 ms. 7 leaves layers untouched, starts walk
     * navigation and animates the overview camera after 500 ms.
     */
    private void applyNavigationMode(Integer navigationMode) {
        if (navigationMode == null) return;

        // Checks the field rather than calling getNavigationToolbar, so a status change alone
        // never inflates the stub; tabs are synced only once the toolbar exists.
        if (navigationToolbar != null) {
            for (int i = 0; i < getTabLayout().getTabCount(); i++) {
                TabLayout.Tab tab = getTabLayout().getTabAt(i);
                if (tab.getTag() == navigationMode) {
                    tab.select();
                }
            }
        }
        // The route card list is shown for status 0 and hidden for every other status.
        rvRoutes.setVisibility(navigationMode == 0 ? View.VISIBLE : View.GONE);
        if (navigationMode == 2) {
            hideAllLayers();
        } else if (navigationMode == 6) {
            hideNonDynamicLayers();
        } else if (navigationMode == 0 || navigationMode == -1 ||
                navigationMode == 5 || navigationMode == 4) {
            // Statuses -1, 0, 4 and 5 re-apply the layer rules; 1, 3, 7 and 8 leave layer
            // visibility as it was.
            updateLayerVisibility();
        }
        if (navigationMode == 0) {
            routingViewModel.postRouteListDelayed(500);
        } else if (navigationMode == 2) {
            navigationModeViewModel.scheduleRouteUpdate(500);
        } else if (navigationMode == 6) {
            ptRoutingViewModel.postWalkUpdate(500);
        }
        if (navigationMode == 7) {
            walkModeViewModel.startNavigation();
            scheduleOverviewCamera();
        } else if (navigationMode == 8) {
            scheduleStartCamera();
        }

    }

    /**
     * Tabs 3, 1 and 6 each forward to exactly one routingViewModel call and do nothing else here.
     */
    private void startOverviewCamera() {
        routingViewModel.onCancelRoute();
    }

    private void startWalkCamera() {
        routingViewModel.onSettingsClicked();
    }

    private void stopWalkCamera() {
        routingViewModel.onShareClicked();
    }

    /**
     * Any state other than the two overview states is ignored here.
     */
    private void handleWalkState(WalkNavigationViewModel.WalkState walkState) {
        if (walkState == WalkNavigationViewModel.WalkState.WalkOverview) {
            routingViewModel.onRouteDetailsClicked();
        } else if (walkState == WalkNavigationViewModel.WalkState.WalkOverviewToNavigation) {
            routingViewModel.onContinueClicked();
        }
    }


    /**
     * Reads the map style at construction time, so the style must already be loaded. Each call
     * replaces the list with a new one.
     */
    private void collectLayers() {
        layers = new ArrayList<>();
        for (Layer layer : mapboxMap.getStyle().getLayers()) {
            String layerId = layer.getId();
            // Matching is by prefix, so any id starting with one of these words is kept, in the
            // order the style lists them.
            if (layerId.startsWith("restrictions") ||
                    layerId.startsWith("traffic") ||
                    layerId.startsWith("cameras") ||
                    layerId.startsWith("polices") ||
                    layerId.startsWith("dynapt-")) {
                layers.add(layer);
            }
        }
    }

    private void scrollToRoute(Integer selectedRouteIndex) {
        // An empty list has nothing to scroll to, so the index is ignored.
        if (rvRoutes.getAdapter().getItemCount() <= 0) {
            return;
        }
        // Posting defers the scroll to the view's message queue instead of running it inside the
        // LiveData dispatch.
        rvRoutes.post(() -> rvRoutes.smoothScrollToPosition(selectedRouteIndex));
    }

    private void showToast(String toastMessage) {
        ToastUtils.show(activity, toastMessage);
    }

    /**
     * Only ever switches layers on. Police and camera layers always show; the other three groups
     * show when their view-model condition holds. Otherwise they keep their current visibility,
     * e.g. traffic layers hidden by status 2 stay hidden while live traffic is off.
     */
    private void updateLayerVisibility() {
        if (layers == null) {
            return;
        }
        for (Layer layer : layers) {
            String layerId = layer.getId();
            if (layerId.startsWith("polices") || layerId.startsWith("cameras")) {
                AppUtils.setLayerVisibility(layer, true);
            } else if (layerId.startsWith("restrictions")) {
                if (routingViewModel.isRestrictionsShown()) {
                    AppUtils.setLayerVisibility(layer, true);
                }
            } else if (layerId.startsWith("traffic")) {
                if (routingViewModel.isLiveTrafficEnabled()) {
                    AppUtils.setLayerVisibility(layer, true);
                }
            } else if (layerId.startsWith("dynapt-")) {
                if (routingViewModel.isFeatureAvailable("dynapt-")) {
                    AppUtils.setLayerVisibility(layer, true);
                }
            }
        }
    }

    private void setTabsVisible(boolean showRestrictions) {
        // Goes through getTabLayout, so this inflates the toolbar stub if it has not been inflated
        // yet.
        getTabLayout().setVisibility(showRestrictions ? View.VISIBLE : View.GONE);
    }

    private void showRestrictionDialog(Boolean event) {
        // The display is tracked before the sheet opens; the two buttons lead to
        // onRestrictionConfirmed and onRestrictionCancelled.
        navigationHost.trackRestrictionDialogShown();
        SheetDialog.create(activity)
                .setTitleResId(R.string.restriction_dialog_title)
                .setMessageResId(R.string.restriction_dialog_message)
                .setPositiveButtonRes(R.string.restriction_dialog_confirm, this::onRestrictionConfirmed)
                .setNegativeButtonRes(R.string.restriction_dialog_cancel, this::onRestrictionCancelled)
                .show();
    }

    private void setRestrictionButtonVisible(Boolean visible) {
        btnRestrictionSettings.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showRoutesOnMap(List<RouteItem> routeItems) {
        routesAdapter.setItems(routeItems, activity.getResources().getDisplayMetrics());
    }

    /**
     * A null pair clears the drawn route. Otherwise the route's features and point are drawn, the
     * camera is fitted to their bounding box, and any PtDirectionsRoute is handed to
     * belviLinViewModel.
     */
    private void showRouteOnMap(Pair<PtRouteItem, RoutingPointEntity> ptRoute) {
        if (ptRoute == null) {
            routesRenderer.clearRoute();
            return;
        }
        PtRouteItem ptRouteItem = ptRoute.first;
        // The point is read before the route item is checked, so the second element is used even
        // when the first is null.
        LatLngEntity point = ptRoute.second.getLatLngEntity();
        if (ptRouteItem != null) {
            routesRenderer
                    .showRoute(
                            ptRouteItem.getRoute().getFeatureCollection(),
                            point);
            BoundingBox bbox = ptRouteItem.getRoute().getFeatureCollection().bbox();
            int offsetDimen = context.getResources().getDimensionPixelOffset(R.dimen.route_padding_top);
            // With a 96 px touch target, a 2000 px screen and a top dimension of 100 px, this
            // passes 96, 196, 96 and 1000. getDimensionPixelOffset truncates the dimension instead
            // of rounding it.
            routesRenderer.fitBounds(bbox, touchTargetSizePx, offsetDimen + touchTargetSizePx, touchTargetSizePx, (int) (0.5 * screenHeightPx));
        }else{
            routesRenderer.clearRoute();
            return;
        }
        // Reached only with a non-null route item, because the other branch returns.
        PtDirectionsRoute ptDirectionsRoute = ptRouteItem.getRoute().getPtDirectionsRoute();
        if (ptDirectionsRoute != null) {
            belviLinViewModel.setRoute(ptDirectionsRoute);
        }
    }

    private void showPtRouteOnMap(Pair<PtRouteEntity, LatLngEntity> ptRouteEntityPointEntityPair) {
        PtRouteEntity ptRoute = ptRouteEntityPointEntityPair.first;
        LatLngEntity latLng = ptRouteEntityPointEntityPair.second;
        if (ptRoute != null) {
            routesRenderer
                    .showRoute(
                            ptRoute.getFeatureCollection(),
                            latLng);
            BoundingBox bbox = ptRoute.getFeatureCollection().bbox();
            int offsetDimen = context.getResources().getDimensionPixelSize(R.dimen.route_bounds_offset);
            // Same layout as in showRouteOnMap but with the route_bounds_offset dimension and a
            // fifth of the screen height, e.g. 400 px for a 2000 px screen. getDimensionPixelSize
            // rounds.
            routesRenderer.fitBounds(bbox, touchTargetSizePx, offsetDimen + touchTargetSizePx, touchTargetSizePx, (int) (0.2 * screenHeightPx));
        }
        else{
            routesRenderer.clearRoute();
        }
    }

    private void confirmStartNavigation(boolean startRequested) {
        // A false request does nothing. A true one continues immediately unless routing is
        // blocked, in which case the dialog's OK button continues through onWalkConfirmed.
        if (startRequested) {
            if (routingViewModel.isRoutingBlocked()) {
                SheetDialog.create(activity)
                        .setTitleResId(R.string.routing_blocked_title)
                        .setMessageResId(R.string.routing_blocked_message)
                        .setPositiveButtonRes(R.string.routing_blocked_ok, this::onWalkConfirmed)
                        .show();
            } else {
                routingViewModel.onContinueClicked();
            }
        }
    }

    /**
     * Rebuilds the tabs from the modes list. The listener is detached during the rebuild, so
     * adding and selecting tabs here triggers no view-model calls, and it is reattached at the
     * end.
     */
    private void setupModeTabs(NavigationModesModel navigationModesModel) {
        getTabLayout().removeAllTabs();
        // getTabLayout attaches this listener on its first lookup, so removing it here also covers
        // that first attachment.
        getTabLayout().removeOnTabSelectedListener(tabSelectedListener);
        for (Integer mode : navigationModesModel.getModes()) {
            switch (mode) {
                case 0:
                    TabLayout.Tab rootTab = getTabLayout().newTab()
                            .setTag(0)
                            .setCustomView(R.layout.tab_route_root);
                    getTabLayout().addTab(rootTab);
                    break;
                case 1:
                    TabLayout.Tab guideTab = getTabLayout().newTab()
                            .setTag(1)
                            .setCustomView(R.layout.tab_route_guide);
                    getTabLayout().addTab(guideTab);
                    break;
                case 3:
                    TabLayout.Tab settingsTab = getTabLayout().newTab()
                            .setTag(3)
                            .setCustomView(R.layout.tab_route_settings);
                    getTabLayout().addTab(settingsTab);
                    break;
                case 6:
                    TabLayout.Tab walkTab = getTabLayout().newTab()
                            .setTag(6)
                            .setCustomView(R.layout.tab_route_walk);
                    getTabLayout().addTab(walkTab);
                    break;
                default:
                    Logger.warn("Invalid Mode");
                    break;
            }
            // For the four known modes, the last index is the tab just appended. For example,
            // modes [0, 3] with current state 3 select index 1.
            if (mode.equals(navigationModesModel.getCurrentState())) {
                getTabLayout().getTabAt(getTabLayout().getTabCount() - 1).select();
            }
        }
        getTabLayout().addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Resets tilt to 0 without animation, re-enables every gesture except tilt, hides attribution,
     * logo and compass, then tells the view model the search was opened.
     */
    private void handleWalkStop(WalkNavigationViewModel.WalkState walkState) {
        if (walkState == WalkNavigationViewModel.WalkState.WalkStop) {
            CameraPosition originPosition = new CameraPosition.Builder().tilt(0).bearing(-1).build();
            mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(originPosition));
            mapboxMap.getUiSettings().setAllGesturesEnabled(true);
            mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
            mapboxMap.getUiSettings().setAttributionEnabled(false);
            mapboxMap.getUiSettings().setLogoEnabled(false);
            mapboxMap.getUiSettings().setCompassEnabled(false);
            routingViewModel.onSearchOpened();
        }

    }

    private void animateToBounds(LatLngBounds bounds, int duration, int[] padding) {
        // Mapbox reads the padding array as left, top, right, bottom in pixels.
        CameraPosition position = mapboxMap.getCameraForLatLngBounds(bounds, padding);
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), duration);
    }

    /**
     * Pads the sides and top by the touch target and the bottom by the touch target plus two
     * dimensions. For example, 96 px with offsets 100, 150 and 50 gives {96, 196, 96, 296}.
     */
    private void fitBoundsWithPadding(LatLngBounds bounds) {
        int offsetT = context.getResources().getDimensionPixelOffset(R.dimen.route_padding_top);
        int offsetB1 = context.getResources().getDimensionPixelOffset(R.dimen.route_padding_bottom_first);
        int offsetB2 = context.getResources().getDimensionPixelOffset(R.dimen.route_padding_bottom_second);
        int[] padding = new int[]{touchTargetSizePx, touchTargetSizePx + offsetT,
                touchTargetSizePx, touchTargetSizePx + offsetB1 + offsetB2};
        // A 1 ms animation moves the camera almost at once.
        animateToBounds(bounds, 1, padding);
    }

    private void scheduleOverviewCamera() {
        // The no-argument Handler posts to the calling thread's looper, so the overview animation
        // starts 500 ms later on that thread.
        new Handler().postDelayed(this::animateOverview, 500);
    }

    /**
     * A visible header inflates the toolbar if needed and fills icons and text. A hidden header
     * acts only on an already inflated toolbar, hiding it and clearing the map routes advert.
     */
    private void updateNavigationToolbar(TitlePair header) {
        if (header.isVisible()) {
            getNavigationToolbar().setVisibility(View.VISIBLE);
            getPrimaryIconView().setImageResource(header.getPrimaryIcon());
            getSecondaryIconView().setImageResource(header.getSecondaryIcon());

            // Blank title or subtitle values are replaced by the default strings from resources.
            getTitleView().setText(HeaderValidator.isBlank(header.getTitle()) ?
                    activity.getResources().getString(R.string.route_header_title_default) :
                    header.getTitle());
            getSubtitleView().setText(HeaderValidator.isBlank(header.getSubtitle()) ?
                    activity.getResources().getString(R.string.route_header_subtitle_default) :
                    header.getSubtitle());
        } else {
            if (navigationToolbar != null) {
                getNavigationToolbar().setVisibility(View.GONE);
                advertViewModel.onClearMapRoutesAdvert();
            }
        }
    }

    private void scheduleStartCamera() {
        new Handler().postDelayed(this::animateStart, 500);
    }

    private void updateRoutesOnMap(List<LatLng> routes) {
        // Called both from the routeGeometry observer and after map padding changes in
        // onRouteBoundsChanged.
        routesRenderer.drawRoutes(routes);
    }

    private ImageView getSecondaryIconView() {
        if (secondaryIconView == null) {
            secondaryIconView = getNavigationToolbar()
                    .findViewById(R.id.secondary_icon_image);
        }
        return secondaryIconView;
    }

    private ImageView getPrimaryIconView() {
        if (primaryIconView == null) {
            primaryIconView = getNavigationToolbar()
                    .findViewById(R.id.primary_icon_image);
        }
        return primaryIconView;
    }

    private TabLayout getTabLayout() {
        if (tabLayout == null) {
            tabLayout = getNavigationToolbar().findViewById(R.id.tab_layout_2);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
        return tabLayout;
    }

    /**
     * ViewStub.inflate replaces the stub in its parent and cannot be repeated, so the inflated
     * view is cached and every toolbar getter goes through this method. The two icon buttons get
     * their click handlers at inflation.
     */
    private View getNavigationToolbar() {
        if (navigationToolbar == null) {
            navigationToolbar = stubNavigationToolbar.inflate();
            navigationToolbar.findViewById(R.id.primary_icon_button)
                    .setOnClickListener(this::onPrimaryIconClick);
            navigationToolbar.findViewById(R.id.secondary_icon_button)
                    .setOnClickListener(this::onSecondaryIconClick);
        }
        return navigationToolbar;
    }

    private TextView getSubtitleView() {
        if (subtitleView == null) {
            subtitleView = getNavigationToolbar().findViewById(R.id.subtitle_view);
            // Tapping the subtitle runs onTitleClick, which starts a route request.
            subtitleView.setOnClickListener(this::onTitleClick);
        }
        return subtitleView;
    }

    private TextView getTitleView() {
        if (titleView == null) {
            titleView = getNavigationToolbar().findViewById(R.id.title_view);
            // Tapping the title runs onSubtitleClick, which calls onPreviewClicked.
            titleView.setOnClickListener(this::onSubtitleClick);
        }
        return titleView;
    }

    /**
     * Used for status 2; hides every collected overlay layer.
     */
    private void hideAllLayers() {
        if (layers == null) {
            return;
        }
        for (Layer layer : layers) {
            AppUtils.setLayerVisibility(layer, false);
        }
    }

    /**
     * Used for status 6; dynapt- layers keep whatever visibility they already had.
     */
    private void hideNonDynamicLayers() {
        if (layers == null) {
            return;
        }
        for (Layer layer : layers) {
            if (layer.getId().startsWith("dynapt-")) continue;
            AppUtils.setLayerVisibility(layer, false);
        }
    }

    private void observeHomeState() {
        // Forwards routing events into the home view model's alert LiveData: a network-unavailable
        // event sets locationPermissionAlert and a location-disabled event sets
        // locationDisabledAlert.
        routingViewModel.networkUnavailableEvent.observe(activity, homeViewModel.locationPermissionAlert::setValue);
        routingViewModel.locationDisabledEvent.observe(activity, homeViewModel.locationDisabledAlert::setValue);
    }

    private void initRoutesList() {
        // The tracker reports the snapped card position to onItemSwiped, which moves the
        // renderer's selected route. Taps on a card go to onRouteSelected.
        SnapPositionTracker swipeHelper = new SnapPositionTracker();
        swipeHelper.setPositionListener(this::onItemSwiped);
        swipeHelper.attachToRecyclerView(rvRoutes);
        routesAdapter = new RouteAdapter(this::onRouteSelected);
        rvRoutes.setAdapter(routesAdapter);
        rvRoutes.addItemDecoration(new SpacingDecoration(activity, 8));
    }

    private void animateOverview() {
        // Tilt 40 and zoom 17; CameraResetCallback then locks gestures once the animation ends.
        CameraPosition originPosition = new CameraPosition.Builder().tilt(40).zoom(17).build();
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(originPosition), new CameraResetCallback(this));
    }

    private void animateStart() {
        // Flattens tilt; RouteBoundsCallback then restores gestures and refits the walk route when
        // the animation ends.
        CameraPosition originPosition = new CameraPosition.Builder().tilt(0).bearing(-1).build();
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(originPosition), new RouteBoundsCallback(this));
    }

    private void onPrimaryIconClick(View view) {
        goBack();
    }

    private void onSecondaryIconClick(View view) {
        onBackRequested();
    }

    private void onTitleClick(View view) {
        onTitleAction();
    }

    private void onSubtitleClick(View view) {
        onSubtitleAction();
    }

    /**
     * The tapped item is not used; every tap runs confirmExitNavigation. Unit is returned because
     * the adapter takes a Kotlin Function1.
     */
    private Unit onRouteSelected(RouteItem route) {
        confirmExitNavigation();
        return Unit.INSTANCE;
    }

    private void onRoutesChanged(List list) {
        // A null list is sent to the renderer as an empty list.
        if (list == null) {
            routesRenderer.setRoutes(Collections.emptyList());
        } else {
            routesRenderer.setRoutes(list);
        }
    }

    private void onStartPointChanged(LatLng latLng) {
        if (latLng == null) {
            routesRenderer.clearStartPoint();
        } else {
            routesRenderer.setStartPoint(latLng);
        }
    }

    private void onEndPointChanged(LatLng latLng) {
        if (latLng == null) {
            routesRenderer.clearEndPoint();
        } else {
            routesRenderer.setEndPoint(latLng);
        }
    }

    /**
     * The app session id travels in the intent extra.
     */
    private void startNavigationActivity(DirectionsRoute route) {
        // Each route emitted by navigationRoute is packed into default launch options and passed
        // with the intent to NavigationSettingsApplier.applyAndRestart.
        NavigationLaunchOptions options = NavigationLaunchOptions.createDefaultBuilder()
                .route(route)
                .build();
        Intent launchIntent = new Intent(activity, NavigationActivity.class);
        launchIntent.putExtra(
                "INTENT_EXTRA_APP_SESSION_ID",
                ClientIds.INSTANCE.getSessionId());
        NavigationSettingsApplier.applyAndRestart(
                activity,
                options,
                launchIntent
        );
    }

    private Unit onRestrictionConfirmed(SheetDialog dialog) {
        dialog.dismiss();
        navigationHost.trackRestrictionConfirmed();
        // Confirming rebuilds the routing data and starts routing with it; cancelling builds the
        // same data but finishes the route load instead.
        mainViewModel.startRoutingData(mainViewModel.buildRoutingData());
        return null;
    }

    private Unit onRestrictionCancelled(SheetDialog dialog) {
        dialog.dismiss();
        navigationHost.trackRestrictionCancelled();
        mainViewModel.finishRouteLoad(mainViewModel.buildRoutingData());
        return null;
    }

    private Unit onWalkConfirmed(SheetDialog dialog) {
        dialog.dismiss();
        routingViewModel.onContinueClicked();
        return null;
    }

    private void onRouteBoundsChanged(Boolean advertVisibility) {
        // When the advert shows, the padding is the container's current height if the view exists,
        // otherwise the advert_container_height dimension. A hidden advert sets it to 0.
        if (advertVisibility) {
            int height = context.getResources().getDimensionPixelSize(R.dimen.advert_container_height);
            View advertContainer = activity.findViewById(R.id.advert_container);
            if (advertContainer != null) {
                height = advertContainer.getHeight();
            }
            routesRenderer.setMapPadding(height);
        } else {
            routesRenderer.setMapPadding(0);

        }
        // Redraws the current route geometry so the new padding takes effect right away.
        updateRoutesOnMap(routingViewModel.routeGeometry.getValue());
    }

    private void onRouteTabReset() {
        routingViewModel.onDismissClicked();
    }

    /**
     * Without a block, the route request starts at once. With a block, it starts only when the
     * dialog's OK button is pressed.
     */
    public void confirmExitNavigation() {
        if (routingViewModel.isRoutingBlocked()) {
            SheetDialog.create(activity)
                    .setTitleResId(R.string.routing_blocked_title)
                    .setMessageResId(R.string.routing_blocked_walk_message)
                    .setPositiveButtonRes(R.string.routing_blocked_ok, new Function1<SheetDialog, Unit>() {
                        @Override public Unit invoke(
                                SheetDialog sheetDialog) {
                            sheetDialog.dismiss();
                            routingViewModel.startRouteRequest();
                            return null;
                        }
                    }).show();
        } else {
            routingViewModel.startRouteRequest();
        }
    }

    void onBackRequested() {
        // Reached from the toolbar's secondary icon button.
        routingViewModel.requestRouteFromCurrent();
    }

    public void onItemSwiped(int position) {
        // Called by SnapPositionTracker with the index of the card the list snapped to.
        routesRenderer.setSelectedIndex(position);
    }

    @OnClick
    public void onMyLocationClicked() {
        routingViewModel.requestRouteIfLocationReady();
    }

    @OnClick
    void openRestrictionSettingsDialog() {
        // The view model is notified first, then the restriction settings sheet opens under a
        // fixed fragment tag.
        routingViewModel.onRoutesMapClicked();
        RestrictionSettingsDialogFragment dialogFragment = RestrictionSettingsDialogFragment.newInstance();
        dialogFragment.show(activity.getSupportFragmentManager(), "RestrictionSettingsDialogFragment");
    }

    void goBack() {
        // Reached from the toolbar's primary icon button.
        activity.onBackPressed();
    }

    public void onTitleAction() {
        routingViewModel.startRouteRequest();
    }

    public void onSubtitleAction() {
        routingViewModel.onPreviewClicked();
    }

    public void clearRoutes() {
        // Leaves everything drawn by RerouteManager to its reset method.
        routesRenderer.reset();
    }

}
