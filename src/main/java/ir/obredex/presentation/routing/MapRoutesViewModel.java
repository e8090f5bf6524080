/*
 * Turns changes in a shared app store into LiveData for a routes map screen. It publishes route
 * lists, decoded polyline geometry, origin and destination markers, header titles, a routing
 * status and one-time error and permission events. onStoreChanged dispatches store events by store
 * id to onAppStateChanged, onRoutingEvent or onLocationStatusChanged. The constructor runs the
 * first two with event 0 before registering as a listener, so the screen starts from the store's
 * current state. setRoutingStatus and setRouteResult are the central paths: the status decides
 * whether the current route result is published or cleared and whether routing data is sent. Route
 * starts are tracked by three flags (routeRequested, routeRequestPending, routeRequestSent), so a
 * start can be retried once connectivity or location becomes available, and it is not sent twice
 * until resetRouteRequested runs.
 */
package ir.obredex.presentation.routing;

import ir.obredex.R;
import navigation.BaseRoutingPresenter;
import navigation.NavigationActionCreator;
import navigation.NavigationEventActions;
import navigation.RouteSelectionPresenter;
import navigation.RoutingActionPresenter;

import adapter.RouteItem;

import app.navigation.AppNavigationActionCreator;

import app.component.AppAccessors;

import converter.LatLngConverter;

import app.core.NavigationDataSource;
import app.core.StoreListener;

import app.favorite.sync.SavedPlacePresenter;

import app.format.TimeFormatter;

import app.format.DistanceFormatter;

import app.main.AppUtils;

import app.mapui.LocalizedText;
import app.mapui.NavigationMarker;

import app.action.navigation.NavigationRouteActor;

import app.store.NavigationRouteStoreState;

import io.reactivex.disposables.CompositeDisposable;

import routing.state.NavigationModesModel;

import app.store2.AppConfigProvider;
import app.store2.LayersContract;
import app.store2.LocationSnapshot;
import app.store2.NavigationStatus;
import app.store2.RoutingResultSource;
import app.store2.StoreChangeEvent;

import app.support.SingleLiveEvent;

import header.TitlePair;

import units.UnitFormatter;

import app.util.CommonExtensionsKt;
import app.util.HeaderValidator;

import android.app.Application;
import android.location.Location;
import android.os.Build;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteRestriction;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.exception.NearOriginDestinationException;
import ir.obredex.domain.entity.exception.NetworkException;
import ir.obredex.domain.entity.exception.NoRouteFoundException;
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible;
import ir.obredex.domain.entity.exception.ServerException;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;
import ir.obredex.domain.store.appnavigation.AppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MapRoutesViewModel extends AndroidViewModel implements StoreListener {
  /**
   * The order of this list sets the order of filterAllowedIds output. For input [3, 0, 2], the
   * loop checks 0 (kept), 1 and 6 (absent), then 3 (kept), giving [0, 3].
   */
  private static final List<Integer> filterIds = Arrays.asList(0, 1, 6, 3);

  private AppAccessors appStore;
  private LayersContract mapRepository;
  private final NavigationDataSource routingAnalytics;
  private NavigationEventActions routeLoader;
  private AppNavigationActionCreator routingConfig;
  private RoutingActionPresenter routingController;
  private DistanceFormatter distanceFormatter;
  /**
   * Used only by sendRoutingData, which confirms the destination with the routing data built from
   * the current location.
   */
  private final BaseRoutingPresenter routeRequester;

  /**
   * Filled 300 ms after routeItems when a route result arrives (see setRouteResult), but cleared
   * at once when the result is null.
   */
  MutableLiveData<List<DirectionsRoute>> routesLiveData = new MutableLiveData<>();
  MutableLiveData<List<LatLng>> routeGeometry = new MutableLiveData<>();
  MutableLiveData<List<RouteItem>> routeItems = new MutableLiveData<>();
  /**
   * Reset to 0 for each new route result and updated by selectRoute from the position of the
   * chosen route in routeItems.
   */
  MutableLiveData<Integer> selectedRouteIndex = new MutableLiveData<>();
  private final LocalizedText resourceProvider;
  private RouteSelectionPresenter routeSelector;
  public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> nearOriginDestinationEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<String> offlineRoutingEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> noRouteFoundEvent = new SingleLiveEvent<>();

  SingleLiveEvent<DirectionsRoute> navigationRoute = new SingleLiveEvent<>();
  MutableLiveData<LatLng> destinationLatLng = new MutableLiveData<>();
  SingleLiveEvent<String> routeWarningMessage = new SingleLiveEvent<>();
  public SingleLiveEvent<LatLng> originLatLng = new SingleLiveEvent<>();
  /**
   * Last title built by updateHeaderTitle, kept so that onAppStateChanged can restore it when the
   * state returns to NavigationInfo or NavigationWalkPreview.
   */
  private TitlePair navigationTitle;
  MutableLiveData<TitlePair> headerTitle = new MutableLiveData<>();
  /**
   * Holds the last value passed to setRoutingStatus. onRoutingEvent(0) checks it for null when the
   * route index is 3, so it is null until the first status is set.
   */
  private final MutableLiveData<Integer> routingStatus = new MutableLiveData<>();
  MutableLiveData<Boolean> restrictionsAvailable = new MutableLiveData<>();

  private final MutableLiveData<NavigationModesModel> routeListState =
      new MutableLiveData<>();
  /**
   * distinctUntilChanged forwards a value only when it is not equal to the previous one, so
   * repeated identical restriction models do not re-trigger observers.
   */
  LiveData<NavigationModesModel> routeListStateLive =
      Transformations.distinctUntilChanged(routeListState);
  MutableLiveData<Boolean> restrictionsShown = new MutableLiveData<>();
  LiveData<Boolean> restrictionsShownLive =
      Transformations.distinctUntilChanged(restrictionsShown);
  /**
   * Passed to every requester and controller call that starts asynchronous work, and disposed in
   * onCleared.
   */
  private CompositeDisposable disposables;
  private final LocalizedText modeNameResolver;
  private final NavigationStatus locationProvider;
  private final NavigationRouteActor navigationManager;
  private final LocationSnapshot locationSource;
  private final NavigationActionCreator navigationLogger;
  private final AppConfigProvider voiceConfigProvider;
  private LatLngConverter latLngConverter;
  public SingleLiveEvent<Boolean> networkUnavailableEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> locationDisabledEvent = new SingleLiveEvent<>();
  /**
   * Set by startRouteRequest when navigation cannot start yet. While it is true, onStoreChanged
   * forwards location status events so the start can be retried.
   */
  private boolean routeRequested = false;
  /**
   * Set by requestRouteIfLocationReady when it is blocked, so that the next location-ready event
   * reruns it instead of starting navigation.
   */
  private boolean routeRequestPending = false;
  private final SavedPlacePresenter savedPlacesManager;
  private final RoutingResultSource routingState;
  /**
   * Once true, startRouteRequest and tryStartRouteRequest return without calling startNavigation
   * until resetRouteRequested clears it.
   */
  private boolean routeRequestSent;

  /**
   * Two LocalizedText instances are injected: resourceProvider supplies titles and error texts,
   * and modeNameResolver supplies marker labels. The parameter named AppNavigationActionCreator is
   * stored in routingConfig.
   */
  public MapRoutesViewModel(AppAccessors appStore, LayersContract mapRepository,
      LocalizedText resourceProvider, RouteSelectionPresenter controller, DistanceFormatter distanceFormatter, Application application,
      NavigationDataSource routingAnalytics, NavigationEventActions routeLoader,
      AppNavigationActionCreator AppNavigationActionCreator,
      RoutingActionPresenter routingController,
      SavedPlacePresenter savedPlacesManager,
      RoutingResultSource routingState,
      NavigationStatus locationProvider, LocalizedText modeNameResolver, LatLngConverter latLngConverter,
      NavigationActionCreator navigationLogger,
      NavigationRouteActor navigationManager, LocationSnapshot locationSource,
      AppConfigProvider voiceConfigProvider, BaseRoutingPresenter routeRequester) {
    super(application);

    this.appStore = appStore;
    this.mapRepository = mapRepository;
    this.resourceProvider = resourceProvider;
    this.routeSelector = controller;
    this.distanceFormatter = distanceFormatter;
    this.routingAnalytics = routingAnalytics;
    this.routeLoader = routeLoader;
    this.routingConfig = AppNavigationActionCreator;
    this.routingController = routingController;
    this.savedPlacesManager = savedPlacesManager;
    this.routingState = routingState;

    this.modeNameResolver = modeNameResolver;
    this.locationProvider = locationProvider;
    this.latLngConverter = latLngConverter;
    this.navigationLogger = navigationLogger;
    this.navigationManager = navigationManager;
    this.locationSource = locationSource;
    this.voiceConfigProvider = voiceConfigProvider;
    this.routeRequester = routeRequester;
    disposables = new CompositeDisposable();
    // Running event 0 through both handlers fills the LiveData from the store's present state
    // before any observer attaches. The listener is added last, so it is attached only after every
    // field has been assigned.
    onRoutingEvent(0);
    onAppStateChanged(0);
    appStore.addListener(this);
  }

  /**
   * The destination point's own title wins over the title in the route result. When the first
   * value of the boolean pair is false, the origin title is resolved the same way and joined with
   * TitlePair.of. Otherwise the origin shows either the result's title (for a saved place) or the
   * localized "my location" text, through ofWithSource.
   */
  private void updateHeaderTitle(RouteResultEntity routeResult) {
    String destinationTitle =
        routingState.getDestinationPoint().getTitle() != null
            ? routingState.getDestinationPoint().getTitle()
            : routeResult.getDestinationTitle();
    if (!routingState.getBooleanPairSecondary().first) {
      String originTitle =
          routingState.getOriginPoint().getTitle() != null
              ? routingState.getOriginPoint().getTitle()
              : routeResult.getOriginTitle();
      navigationTitle = TitlePair.of(originTitle, destinationTitle);
    } else {
      navigationTitle =
          TitlePair.ofWithSource(
              routeResult.getIsOriginSavedPlace()
                  ? routeResult.getOriginTitle()
                  : resourceProvider.getLocalizedText(R.string.my_location),
              destinationTitle);
    }
    headerTitle.setValue(navigationTitle);
  }

  /**
   * Uses postValue, so it can be called from any thread. The values reach observers later, on the
   * main thread.
   */
  private void publishRestrictedRoutes() {
    List<Integer> filteredIds = filterAllowedIds(routingState.getSegmentIndexes());
    routeListState.postValue(
        new NavigationModesModel(routingState.getRouteIndex(), filteredIds));
    restrictionsShown.postValue(true);
  }

  /**
   * Publishes the same route index with an empty id list, which removes every restriction entry.
   */
  private void hideRestrictions() {
    routeListState.postValue(
        new NavigationModesModel(routingState.getRouteIndex(), new ArrayList<>()));
    restrictionsShown.postValue(false);
  }

  /**
   * Compares by reference (==), so the route must be the same object that buildRouteItems stored
   * in routeItems. A null list or no match returns 0, which looks the same as a match at index 0.
   */
  private int indexOfRoute(DirectionsRoute route) {
    List<RouteItem> routes = this.routeItems.getValue();
    if (routes == null) {
      return 0;
    }
    for (int i = 0, size = routes.size(); i < size; i++) {
      if (routes.get(i).getRoute() == route) {
        return i;
      }
    }
    return 0;
  }

  /**
   * A missing or non-Integer stored value gives 0. Otherwise the id is mapped to a marker
   * resource, and logRouteStart treats a result of 0 as "None".
   */
  private int getNavigationMarker() {
    Object marker = appStore.getNetwork().getRestrictionParams().get("key_navigation_marker");
    return (marker instanceof Integer) ? NavigationMarker.toMarkerResource((Integer) marker) : 0;
  }

  /** The chosen marker's id (0 when none is stored), by which its label is looked up. */
  private int getNavigationMarkerId() {
    Object marker = appStore.getNetwork().getRestrictionParams().get("key_navigation_marker");
    return (marker instanceof Integer) ? (Integer) marker : 0;
  }

  /**
   * Output follows filterIds order regardless of input order. Duplicates in ids add nothing extra,
   * and no matches give an empty list.
   */
  private List<Integer> filterAllowedIds(List<Integer> ids) {
    List<Integer> validIds = new ArrayList<>();
    for (Integer filterId : filterIds) {
      if (ids.contains(filterId)) {
        validIds.add(filterId);
      }
    }
    return validIds;
  }

  /**
   * Builds routing data from the device location and the given origin, then passes it to
   * routeRequester with the shared disposables.
   */
  private void sendRoutingData(RoutingPointEntity originEntity) {
    Location location = locationSource.getLocation2();
    // getBearingAccuracyDegrees exists only from Android O, hence the SDK check. Without it, or
    // when the location lacks the value, 90 degrees is used further down.
    Float bearingAccuracyDegrees =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location != null && location.hasBearingAccuracy())
            ? location.getBearingAccuracyDegrees()
            : null;
    RoutingDataEntity entity =
        RoutingDataEntity.withVoiceConfig(
            locationSource.getLatLng() != null
                ? locationSource.getLatLng().toRoutingPointEntity()
                : null,
            originEntity,
            (location != null && location.hasBearing() && (location.getSpeed() > 5))
                ? (double) location.getBearing()
                : null,
            (double) (bearingAccuracyDegrees != null ? bearingAccuracyDegrees : 90.0f),
            voiceConfigProvider.getVoiceConfig(),
            locationSource.getPointsWithBearing(),
            false,
            null,
            routingState.getOriginPointSecondary());
    routeRequester.confirmDestination(entity, disposables);
  }

  /**
   * Switches on the store's current app state; the event argument is not read. Search and modify
   * states clear the route result and title, and several browse states also clear both markers.
   */
  private void onAppStateChanged(int event) {
    switch (appStore.getConfig().peekState().getState()) {
      case SearchOrigin:
      case SearchDestination:
        headerTitle.setValue(TitlePair.empty());
        setRouteResult(null);
        break;
      case NavigationInfo:
      case NavigationWalkPreview:
        // navigationTitle is null until a route result has produced a title; in that case the
        // header keeps whatever it showed.
        if (navigationTitle != null) {
          headerTitle.setValue(navigationTitle);
        }
        // Reruns the event 0 path so markers, routing status and route result are republished for
        // the navigation states.
        onRoutingEvent(0);
        break;
      case FreeRoam:
      case FavoritePlaceModify:
      case DiscoverBundleResult:
      case ExploreFeed:
      case PoiBottomSheetPreview:
        setRouteResult(null);
        // These clears use postValue, so they are delivered after the current main-thread task.
        // Any setValue to the same LiveData in between is then overwritten with null.
        destinationLatLng.postValue(null);
        originLatLng.postValue(null);
        headerTitle.setValue(TitlePair.empty());
        break;
      case OriginModify:
        setRouteResult(null);
        headerTitle.setValue(TitlePair.empty());
        originLatLng.setValue(null);
        break;
      case DestinationModify:
        setRouteResult(null);
        headerTitle.setValue(TitlePair.empty());
        destinationLatLng.setValue(null);
        break;
      case DiscoverGeometryResult:
        // The destination marker follows the route callback's point and is cleared when there is
        // no callback.
        NavigationRouteStoreState.SelectedPoint callback = routingState.getRouteCallback();
        if (callback != null) {
          LatLng convert = latLngConverter.convert(callback.getLatLng());
          destinationLatLng.setValue(convert);
        } else {
          destinationLatLng.setValue(null);
        }
        break;
      default:
        headerTitle.setValue(TitlePair.empty());
    }
  }

  /**
   * Handles routing store event types. Each case reads routingState and republishes part of it:
   * route result, markers, status, title or errors.
   */
  private void onRoutingEvent(int event) {
    switch (event) {
      case 9:
        if (routingState.isRerouting()) {
          publishRestrictedRoutes();
        }
        break;
      case 0:
        // flag is the route index, the same value passed to setRoutingStatus below. Restrictions
        // are republished only while rerouting and when the index is 0, 1 or 6, or 3 once a status
        // exists. During the constructor, routingStatus is still null, so index 3 is skipped.
        int flag = routingState.getRouteIndex();
        if (((flag == 0 ||
                flag == 1 ||
                flag == 6) ||
            ((flag == 3) && (routingStatus.getValue() != null))) &&
            routingState.isRerouting()) {
          publishRestrictedRoutes();
        }
        // Runs after the restriction check, so that check sees the routingStatus from before this
        // event.
        setRoutingStatus(routingState.getRouteIndex());
        AppState state = appStore.getConfig().peekState().getState();
        // The destination marker is left alone in these states. For PinSelected it is taken from
        // the route callback further down instead.
        if (state != AppState.DestinationModify &&
            state != AppState.PinSelected &&
            state != AppState.FreeRoam &&
            state != AppState.ExploreFeed &&
            state != AppState.GoNavigate) {
          LatLngEntity destEnt = null;
          if (routingState.getDestinationPoint() != null) {
            destEnt = routingState.getDestinationPoint().getLatLngEntity();
          }
          destinationLatLng.setValue(latLngConverter.convert(destEnt));
        }
        // The origin marker is shown only in these three states, when the pair's first value is
        // false and an origin exists; otherwise it is cleared.
        if ((state == AppState.NavigationInfo ||
            state == AppState.DestinationModify ||
            state == AppState.NavigationWalkPreview) &&
            !routingState.getBooleanPairSecondary().first && routingState.getOriginPoint() != null) {
          originLatLng.setValue(latLngConverter.convert(routingState.getOriginPoint().getLatLngEntity()));
        } else {
          originLatLng.setValue(null);
        }
        // Without a route result the header keeps its previous title.
        if(routingState.getRouteResult() != null){
          updateHeaderTitle(routingState.getRouteResult());
        }
        if (state == AppState.PinSelected) {
          if (routingState.getRouteCallback() != null) {
            destinationLatLng.setValue(
                latLngConverter.convert(routingState.getRouteCallback().getLatLng()));
          }
        }
        break;
      case 3:
        setRouteResult(null);
        // Clears the route result but restores both markers from the stored points, hiding the
        // origin when the pair's first value is true.
        if (routingState.getDestinationPoint() != null) {
          destinationLatLng.setValue(
              latLngConverter.convert(routingState.getDestinationPoint().getLatLngEntity()));
        }
        if (!routingState.getBooleanPairSecondary().first && routingState.getOriginPoint() != null) {
          originLatLng.setValue(
              latLngConverter.convert(routingState.getOriginPoint().getLatLngEntity()));
        } else {
          originLatLng.setValue(null);
        }
        break;
      case 14:
        setRouteResult(null);
        if (routingState.getDestinationPoint() != null) {
          LatLngEntity routingPointEntity =
              routingState.getDestinationPoint().getLatLngEntity();
          destinationLatLng.setValue(latLngConverter.convert(routingPointEntity));
        }
        originLatLng.setValue(null);
        // Clears the result and the origin marker, keeps the destination, then recomputes status,
        // which may send routing data again.
        setRoutingStatus(routingState.getRouteIndex());
        break;
      case 6:
      case 22:
        setRoutingStatus(routingState.getRouteIndex());
        break;
      case 1:
        // This event type expects a route result to be present, since getMessage is called on it
        // directly.
        RouteResultEntity routeEntity = routingState.getRouteResult();
        showRouteWarning(routeEntity.getMessage());
        updateHeaderTitle(routeEntity);
        if (routingState.isRerouting()) {
          publishRestrictedRoutes();
        }
        break;
      case 2:
        showRoutingError(routingState.getErrorSecondary());
        headerTitle.setValue(TitlePair.empty());
        break;
      case 4:
        // Emits the chosen directions route and records a new session with its duration and the
        // online flag. It then consumes the online taxi state and logs the route start.
        navigationRoute.setValue(routingState.getDirectionsRouteSecondary());
        boolean isOnline = routingState.getFlag();
        navigationManager.saveNewRoutingPointSession(routingState.getRouteText(),
            routingState.getDirectionsRouteSecondary().duration(), isOnline,
            routingState.getDestinationPoint());
        navigationManager.consumeOnlineTaxi();
        logRouteStart();
        break;
      case 5:
        // Re-emit the current geometry so observers redraw it.
        routeGeometry.setValue(routeGeometry.getValue());
        break;
      case 27:
        // Clears the route and the destination marker, keeps the origin marker, then recomputes
        // status.
        setRouteResult(null);
        if (routingState.getOriginPoint() != null) {
          originLatLng.setValue(
              latLngConverter.convert(routingState.getOriginPoint().getLatLngEntity()));
        }
        destinationLatLng.setValue(null);
        setRoutingStatus(routingState.getRouteIndex());
        break;
      case 24:
        setRouteResult(null);
        // The destination comes from the route callback, not from the destination point, and the
        // origin marker is cleared.
        if (routingState.getRouteCallback() != null) {
          destinationLatLng.setValue(
              latLngConverter.convert(routingState.getRouteCallback().getLatLng()));
        }
        originLatLng.setValue(null);
        setRoutingStatus(routingState.getRouteIndex());
        break;
      case 25:
        if (routingState.getRouteCallback() != null) {
          destinationLatLng.setValue(
              latLngConverter.convert(routingState.getRouteCallback().getLatLng()));
        }
        break;
    }
  }

  /**
   * Called from the delayed Handler task in setRouteResult, so it publishes the raw list 300 ms
   * after the items.
   */
  private void postRoutes(RouteResultEntity routeResult) {
    routesLiveData.setValue(routeResult.getRoutes());
  }

  /**
   * Plain forwarder used as the delayed task in postRouteListDelayed.
   */
  private void setRouteGeometryDelayed(List<DirectionsRoute> routeResult) {
    setRouteGeometry(routeResult);
  }

  /**
   * Builds one RouteItem per route, with trimmed duration and distance text and the route's first
   * restriction, if any. A null list returns an empty list, never null.
   */
  private List<RouteItem> buildRouteItems(List<DirectionsRoute> routes) {
    List<RouteItem> routeItems = new ArrayList<>();
    if (routes == null) {
      return routeItems;
    }
    for (int i = 0, size = routes.size(); i < size; i++) {
      DirectionsRoute route = routes.get(i);
      RouteRestriction routeRestriction = route.restriction();
      String duration =
          TimeFormatter.INSTANCE.formatRemaining(getApplication(), route.duration()).trim();
      String distance = distanceFormatter.format(route.distance()).getText().trim();
      routeItems.add(
          new RouteItem(
              route,
              route.message(),
              routeRestriction != null,
              duration,
              distance,
              (duration.length() + distance.length()) > 20,
              (routeRestriction != null
                      && routeRestriction.restrictions() != null
                      && !routeRestriction.restrictions().isEmpty())
                  ? routeRestriction.restrictions().get(0)
                  : null));
    }
    return routeItems;
  }

  /**
   * Reached only while routeRequested is true. Type 4 with no cached location and location turned
   * off raises the location-disabled event and stops. Otherwise it continues into the type 6
   * handling. Types 5 and 7 drop both request flags.
   */
  private void onLocationStatusChanged(int event) {
    switch (event) {
      case 4:
        if (appStore.getCache().getLocation2() == null
            && !appStore.getData().getGpsState().isLocationEnabled()) {
          locationDisabledEvent.setValue(true);
          break;
        }
        // falls through
      case 6:
        // A pending route request takes precedence over starting navigation.
        if (routeRequestPending) {
          requestRouteIfLocationReady();
          routeRequestPending = false;
        } else {
          tryStartRouteRequest();
        }
        break;
      case 5:
      case 7:
        routeRequested = false;
        routeRequestPending = false;
        break;
    }
  }

  /**
   * Statuses -1, 4 and 5 hide restrictions. The route result is published only for status 0 and
   * cleared for any other. Status 1 republishes restrictions. Routing data is sent on every call
   * while a secondary origin exists.
   */
  private void setRoutingStatus(int status) {
    if (status == -1 || status == 4 || status == 5) {
      hideRestrictions();
    }
    routingStatus.setValue(status);
    RouteResultEntity result = routingState.getRouteResult();
    // True only for status 0 with a result whose restriction options hold at least one
    // restriction.
    restrictionsAvailable.setValue(
        status == 0
            && result != null
            && result.getRestrictionOptions() != null
            && !result.getRestrictionOptions().getRestrictions().isEmpty());
    // For example, status 2 clears routes, items and geometry, while status 0 with a result
    // republishes them.
    setRouteResult(status != 0 ? null : result);
    if (status != 0) {
      // The posted false is delivered after the current main-thread task, so it overrides any true
      // set before then.
      restrictionsAvailable.postValue(false);
    }
    if (status == 1) {
      publishRestrictedRoutes();
    }
    RoutingPointEntity origin = routingState.getOriginPointSecondary();
    if (origin != null) {
      sendRoutingData(origin);
    }
  }

  /**
   * Collects analytics for a started route: units, marker label, voice title and id, first tag
   * type, duration, distance, uuid, destination, POI id and mute flag. It returns early when there
   * is no directions route.
   */
  private void logRouteStart() {
    DirectionsRoute route = routingState.getDirectionsRouteSecondary();
    if (route == null) {
      return;
    }
    String unitSystem = UnitFormatter.create(getApplication()).getUnits().toString();
    int navigationMarker = getNavigationMarker();
    String navigationMarkerName = navigationMarker == 0 ? "None" : modeNameResolver.getLocalizedLabel(getNavigationMarkerId());

    VoiceConfigEntity voiceConfig = appStore.getStore().getVoiceConfig();
    // Stays "notSelected" unless a voice config with a file path exists. In that case the voice
    // name is used, followed directly by the length's enum name when set.
    String voiceTitle = "notSelected";
    Integer voiceId = null;
    if(voiceConfig != null && voiceConfig.getFilePath() != null){
      voiceTitle = voiceConfig.getName();
      voiceId = voiceConfig.getId();
      if(voiceConfig.getLength() != null)
        voiceTitle+=voiceConfig.getLength().name();
    }
    Double duration = route.duration();
    Double distance = route.distance();
    String routeUuid = route.uuid();
    String tagType = route.tags() != null && !route.tags().isEmpty()
        ? route.tags().get(0).getType() : null;
    LatLngEntity destinationPoint = null;
    String poiId = null;
    if (routingState.getDestinationPoint() != null) {
      destinationPoint = routingState.getDestinationPoint().getLatLngEntity();
      // Only POI destinations contribute a POI id; other point kinds leave it null.
      if (routingState.getDestinationPoint() instanceof RoutingPointEntity.Poi) {
        poiId = ((RoutingPointEntity.Poi) routingState.getDestinationPoint()).getPoiId();
      }
    }
    routingAnalytics.logRouteCalculation(unitSystem, navigationMarkerName, voiceTitle, voiceId,
        tagType, duration, distance, routeUuid, destinationPoint, isVoiceMuted(), poiId);
  }

  /**
   * For a non-null result, items, index and geometry are set at once, and the raw route list is
   * posted 300 ms later through a Handler on the calling thread's Looper. For null, routes, items
   * and geometry are cleared at once, with items set to an empty list.
   */
  private void setRouteResult(RouteResultEntity routeEntity) {
    if (routeEntity != null) {
      new Handler().postDelayed(() -> postRoutes(routeEntity), 300);
      routeItems.setValue(buildRouteItems(routeEntity.getRoutes()));
      selectedRouteIndex.setValue(0);
      setRouteGeometry(routeEntity.getRoutes());
    } else {
      routesLiveData.setValue(null);
      routeItems.setValue(buildRouteItems(null));
      setRouteGeometry(null);
    }
  }

  /**
   * Concatenates the decoded points of every route into one list. A null or empty route list
   * publishes null.
   */
  private void setRouteGeometry(List<DirectionsRoute> routes) {
    if (routes != null && !routes.isEmpty()) {
      List<LatLng> latLngList = new ArrayList<>();
      for (DirectionsRoute route : routes) {
        latLngList.addAll(AppUtils.decodePolyline(route.geometry()));
      }
      routeGeometry.setValue(latLngList);
    } else {
      routeGeometry.setValue(null);
    }
  }

  /**
   * Blank messages produce no warning event.
   */
  private void showRouteWarning(String message) {
    if (!HeaderValidator.isBlank(message)) {
      routeWarningMessage.setValue(message);
    }
  }

  /**
   * The instanceof checks run in order. A null throwable matches none of them and ends in the
   * generic route-not-found text.
   */
  private void showRoutingError(BaladException throwable) {
    if (throwable instanceof NearOriginDestinationException) {
      nearOriginDestinationEvent.setValue(true);
    } else if (throwable instanceof NetworkException || throwable instanceof ServerException) {
      errorMessage.setValue(resourceProvider.getErrorMessage(throwable));
    } else if (throwable instanceof OfflineRoutingImpossible) {
      offlineRoutingEvent.setValue(resourceProvider.getErrorMessage(throwable));
    } else if (throwable instanceof NoRouteFoundException) {
      noRouteFoundEvent.setValue(true);
    } else {
      errorMessage.setValue(resourceProvider.getLocalizedText(R.string.route_not_found));
    }
  }

  /**
   * Acts only when navigating, location is enabled and a request was made. It clears
   * routeRequested first, then returns if a start was already sent.
   */
  private void tryStartRouteRequest() {
    if (appStore.getData().isNavigating() &&
            appStore.getData().getGpsState().isLocationEnabled() && routeRequested) {
      routeRequested = false;
      if(routeRequestSent){
        return;
      }else{
        routeRequestSent = true;
      }
      routeLoader.startNavigation();
    }
  }

  /**
   * Disposes pending requests and removes the store listener, so the store stops calling this view
   * model.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    disposables.dispose();
    appStore.removeListener(this);
  }

  public LiveData<Integer> getRoutingStatus() {
    return routingStatus;
  }

  /**
   * Returns the stored value as is, or null when the key is absent.
   */
  public Boolean isLiveTrafficEnabled() {
    return (Boolean) appStore.getNetwork().getRestrictionParams().get("KEY_MAP_SHOW_LIVE_TRAFFIC");
  }

  public Boolean isRestrictionsShown() {
    return (Boolean) appStore.getNetwork().getRestrictionParams().get("KEY_MAP_SHOW_RESTRICTIONS");
  }

  public Boolean isVoiceMuted() {
    boolean muted = (Boolean) appStore.getNetwork().getRestrictionParams().get("isVoiceMutedKey");
    return muted;
  }

  /**
   * Delegates to the layer repository for the given feature name.
   */
  public Boolean isFeatureAvailable(String feature) {
    return mapRepository.isLayerVisible(feature);
  }

  /**
   * True exactly when the first value of the routing boolean pair is false.
   */
  public boolean isRoutingBlocked() {
    return !routingState.getBooleanPairSecondary().first;
  }

  public void clearSavedPlaces() {
    routingAnalytics.logClearSavedPlaces();
    routingController.onSearchDestinationOpen();
  }

  public void onPreviewClicked() {
    routingAnalytics.logPreviewClicked();
    routingController.onSearchOriginOpen();
  }

  public void onStartClicked() {
    routingAnalytics.logStartClicked();
    routingController.onChooseDestinationOpen();
  }

  public void onLocationStatusChangedAction() {
    savedPlacesManager.onLocationStatusChanged();
  }

  public void onStopClicked() {
    routingAnalytics.logStopClicked();
    routingController.onChooseOriginOpen();
  }

  public void onCancelRoute() {
    navigationLogger.setNavigationStateOnlineTaxi();
    routingAnalytics.logCancelRoute();
  }

  public void onRoutesMapClicked() {
    routingAnalytics.logRoutesMapClicked();
  }

  /**
   * Allows startRouteRequest and tryStartRouteRequest to start navigation again.
   */
  public void resetRouteRequested(){
    routeRequestSent = false;
  }

  public void onRouteDetailsClicked() {
    navigationLogger.setNavigationStateWalkingOverview();
    routingAnalytics.logRouteDetailsClicked();
  }

  /**
   * Forwards the choice, then derives the index by identity lookup in routeItems (0 when not
   * found).
   */
  void selectRoute(DirectionsRoute route) {
    routeSelector.selectRoute(route);
    selectedRouteIndex.setValue(indexOfRoute(route));
  }

  /**
   * Routes store events by store id. Location status events reach onLocationStatusChanged only
   * while a route request is waiting.
   */
  @Override
  public void onStoreChanged(StoreChangeEvent event) {
    switch (event.getStoreId()) {
      case 20:
        onAppStateChanged(event.getType());
        break;
      case 200:
        onRoutingEvent(event.getType());
        break;
      case 2150:
        if (routeRequested) {
          onLocationStatusChanged(event.getType());
        }
        break;
    }
  }

  /**
   * When not navigating, or when the location is off without a cached position, it marks the
   * request pending and raises an event so it can run again later. With no cached position but
   * location enabled, it does nothing. With a position, the current app state decides the action,
   * and other states do nothing.
   */
  public void requestRouteIfLocationReady() {
    if (!appStore.getData().isNavigating()) {
      routeRequestPending = true;
      networkUnavailableEvent.setValue(true);
    } else {
      LatLngEntity latLngEntity = appStore.getCache().getLatLng();
      if (latLngEntity == null) {
        if (!appStore.getData().getGpsState().isLocationEnabled()) {
          routeRequestPending = true;
          locationDisabledEvent.setValue(true);
        }
      } else {
        LatLngEntity currentLatLng = locationSource.getLatLng();
        RoutingPointEntity.GeoPoint currentRoutingPoint = null;
        if (currentLatLng != null) {
          currentRoutingPoint = locationSource.getLatLng().toRoutingPointEntity();
        }
        switch (appStore.getConfig().peekState().getState()) {
          case FavoritePlaceModify:
            // Creates a custom saved place at the cached coordinates.
            savedPlacesManager.selectCategory(SavedPlaceEntity.Factory
                    .createCustomEntity(latLngEntity.getLatitude(),
                        latLngEntity.getLongitude()));
            break;
          case DestinationModify:
            // The first argument is the stored origin and the second is the current position,
            // which serves as the new destination.
            RoutingDataEntity entity =
                RoutingDataEntity.withVoiceConfig(routingState.getOriginPoint(),
                    currentRoutingPoint,
                    null,
                    null, voiceConfigProvider.getVoiceConfig(),
                    locationSource.getPointsWithBearing());
            routingController.onManualDestination(entity, disposables);
            break;
          case OriginModify:
            Location location = appStore.getCache().getLocation2();
            // Throws NullPointerException when a LatLng is cached but no Location is.
            Objects.requireNonNull(location);
            Double bearingAccuracy = CommonExtensionsKt.bearingAccuracy(location);
            // Falls back to 90 degrees, matching sendRoutingData. The bearing is again used only
            // above 5 m/s.
            double accuracy = bearingAccuracy == null ? 90.0 : bearingAccuracy;
            Double bearing = (location.hasBearing() && (location.getSpeed() > 5))
                ? ((double) location.getBearing()) : null;
            RoutingDataEntity manualEntity =
                RoutingDataEntity.withVoiceConfig(currentRoutingPoint,
                    routingState.getDestinationPoint(),
                    bearing,
                    accuracy,
                    voiceConfigProvider.getVoiceConfig(),
                    locationSource.getPointsWithBearing());
            routingController.onOriginAsMyLocation(manualEntity, disposables);
            break;
        }
      }
    }
  }

  /**
   * Acts only when the route index is 0. The route list is read now, so later store changes do not
   * alter what the delayed task draws.
   */
  public void postRouteListDelayed(int delay) {
    if (routingState.getRouteIndex() != 0) {
      return;
    }
    List<DirectionsRoute> routes = routingState.getRouteResult().getRoutes();
    new Handler().postDelayed(() -> setRouteGeometryDelayed(routes), delay);
  }

  void onDismissClicked() {
    navigationLogger.setNavigationStateAuto();
    routingAnalytics.logDismissClicked();
  }

  public void onSettingsClicked() {
    navigationLogger.setNavigationStatePt();
    routingAnalytics.logSettingsClicked();
  }

  public void onShareClicked() {
    navigationLogger.setNavigationStateWalkPreview();
    routingAnalytics.logShareClicked();
  }

  /**
   * If navigation cannot start yet, routeRequested stays true, so later location status events
   * retry through onLocationStatusChanged. On success, the flag moves to routeRequestSent.
   */
  void startRouteRequest() {
    if(routeRequestSent){
      return;
    }
    routeRequested = true;
    if (!appStore.getData().isNavigating()) {
      networkUnavailableEvent.setValue(true);
    } else if (appStore.getCache().getLocation2() == null) {
      if (!appStore.getData().getGpsState().isLocationEnabled()) {
        locationDisabledEvent.setValue(true);
      }
    } else {
      routeRequested = false;
      routeRequestSent = true;
      routeLoader.startNavigation();
    }
  }

  /**
   * Checks connectivity and GPS through locationProvider rather than appStore, and changes
   * navigation state only when a cached location exists.
   */
  public void onContinueClicked() {
    if (!locationProvider.isNavigating()) {
      networkUnavailableEvent.setValue(true);
    }else if(appStore.getCache().getLocation2() == null){
      if (!locationProvider.getGpsState().isLocationEnabled()){
        locationDisabledEvent.setValue(true);
      }
    } else {
      navigationLogger.setNavigationStateWalking();
      routingAnalytics.logContinueClicked();
    }
  }

  public void onSearchOpened() {
    navigationLogger.setNavigationStateWalkPreview();
  }

  /**
   * Passes the destination first and the origin second, the reverse of the order used in
   * requestRouteIfLocationReady, and hands the swapped data to onSwapOriginDestination.
   */
  public void requestRouteFromCurrent() {
    RoutingPointEntity destinationPoint = routingState.getDestinationPoint();
    RoutingPointEntity startPoint = routingState.getOriginPoint();
    RoutingDataEntity manualEntity =
        RoutingDataEntity.withVoiceConfig(destinationPoint, startPoint, null, null,
            appStore.getStore().getVoiceConfig(), appStore.getCache().getPointsWithBearing());
    routingController.onSwapOriginDestination(manualEntity, disposables);

  }
}
