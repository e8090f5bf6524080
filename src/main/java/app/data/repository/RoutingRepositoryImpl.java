/*
 * Implements the route repository over a remote RoutingRepository, adding error mapping,
 * validation and side effects to each call. getRoute is the main path: it copies restriction flags
 * into the request's options and fetches driving routes. It then rejects a result whose first
 * route is too short, logs timing, applies the navigation config, and maps the response together
 * with nearby favorites into a RouteResultEntity. Walking, transit, navigation-info and
 * submitFeedback calls convert failures through DataErrorMapper, while submitUserFeedback and
 * fetchRouteFeedback return the remote result unchanged.
 */
package app.data.repository;

import app.camera.NavigationConfigProvider;
import app.core.NavigationDataSource;
import app.core.NavigationPerformanceMonitor;
import app.core.RouteRepository;
import app.data.db.FavoriteCategoryDao;
import app.favorite.FavoriteLocation;
import app.mapper.DataErrorMapper;
import app.mapper.PointNavigationDetailMapper;
import app.mapper.RouteResultMapper;
import app.preferences.GeneralPreferences;
import app.store2.NavigationStatus;

import api.RoutingRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteSource;

import ir.obredex.domain.entity.ConnectivityStateEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationInfoEntity;
import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.exception.NearOriginDestinationException;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity;

import java.util.ArrayList;
import java.util.List;

public class RoutingRepositoryImpl implements RouteRepository {
  private RoutingRepository remoteDataSource;
  private final RouteResultMapper routeMapper;
  private final DataErrorMapper errorMapper;
  private PointNavigationDetailMapper navigationMapper;
  private final GeneralPreferences feedbackCache;
  private final NavigationDataSource connectivityLogger;
  private final NavigationPerformanceMonitor performanceMonitor;
  private final NavigationStatus connectivityProvider;
  private final FavoriteCategoryDao nearbyPlacesProvider;

    RoutingRepositoryImpl(
            RoutingRepository _remoteDataSource,
            RouteResultMapper _routeMapper,
            DataErrorMapper _errorMapper,
            PointNavigationDetailMapper _navigationMapper,
            GeneralPreferences _feedbackCache,
            NavigationDataSource _connectivityLogger,
            NavigationPerformanceMonitor _performanceMonitor,
            NavigationStatus _connectivityProvider,
            FavoriteCategoryDao _nearbyPlacesProvider) {
        remoteDataSource = _remoteDataSource;
        routeMapper = _routeMapper;
        errorMapper = _errorMapper;
        navigationMapper = _navigationMapper;
        feedbackCache = _feedbackCache;
        connectivityLogger = _connectivityLogger;
        performanceMonitor = _performanceMonitor;
        connectivityProvider = _connectivityProvider;
        nearbyPlacesProvider = _nearbyPlacesProvider;
    }

    /**
     * Used by submitFeedback; the Single-returning helpers below do the same mapping for the other
     * call types.
     */
    private CompletableSource completableError(Throwable th) {
        return Completable.error(errorMapper.toBaladException(th));
    }
    /**
     * Connectivity is read at logging time, so the logged fast-connection flag and network type
     * reflect the state when the response arrived, not when the request was sent.
     */
    private void recordResponseTime(long responseTime) {
        ConnectivityStateEntity connectivityState = connectivityProvider.getConnectivityState();
        connectivityLogger.logResponseTime(responseTime, connectivityState.isFastConnection(), ConnectivityStateEntity.getNetworkTypeValue(connectivityState.getNetworkType()));
    }
    private PointNavigationDetailEntity toPointNavigationDetail(NavigationInfoEntity navigationInfoEntity) {
        return navigationMapper.toPointNavigationDetailEntity("point", navigationInfoEntity);
    }
    private SingleSource navigationError(Throwable th) {
        return Single.error(errorMapper.toBaladException(th));
    }
    /**
     * Runs inside doOnSuccess, so a thrown IllegalArgumentException turns the successful result
     * into an error, which ptRouteError then maps. A null route list and an empty one both fail.
     */
    private static void validatePtRoute(PtRouteResultEntity ptRouteResultEntity) {
        if (ptRouteResultEntity == null) {
            throw new IllegalArgumentException("PT must not be null");
        }
        if (ptRouteResultEntity.getRouteEntities() == null || ptRouteResultEntity.getRouteEntities().isEmpty()) {
            throw new IllegalArgumentException("PT must send at least one route");
        }
    }
    private SingleSource ptRouteError(Throwable th) {
        return Single.error(errorMapper.toBaladException(th));
    }
    /**
     * Only the first route is checked: a distance of 2.5 throws NearOriginDestinationException,
     * while 3.0 passes. An empty routes list makes get(0) throw instead, and either failure goes
     * through routeError.
     */
    private static DirectionsResponse checkRouteDistance(DirectionsResponse directionsResponse) throws NearOriginDestinationException {
        if (directionsResponse.routes().get(0).distance() < 3.0d) {
            throw new NearOriginDestinationException(null);
        }
        return directionsResponse;
    }
    /**
     * startTime is captured in getRoute. For example, a call at 1000 ms with the response
     * at 1450 ms logs 450 ms.
     */
    private void handleRouteResponse(long startTime, DirectionsResponse directionsResponse) {
        recordResponseTime(System.currentTimeMillis() - startTime);
        // isTaxiAvailable may be null, and Boolean.TRUE.equals treats null as false, so only an
        // explicit true is logged.
        if (Boolean.TRUE.equals(directionsResponse.isTaxiAvailable())) {
            connectivityLogger.logTaxiAvailable();
        }
        // The navigation settings that come with the route (music, faster routes, parking...) are
        // what the navigation config provider reads; a route without them brings back the defaults.
        NavigationConfigProvider.INSTANCE.setConfig(directionsResponse.navigationConfig());
        // Both the config and its session list are checked, since either may be absent.
        if (directionsResponse.navigationConfig() != null && directionsResponse.navigationConfig().getPerformanceMonitoringSessions() != null) {
            performanceMonitor.reportSessions(directionsResponse.navigationConfig().getPerformanceMonitoringSessions());
        }
    }
    private SingleSource routeError(Throwable th) {
        return Single.error(errorMapper.toBaladException(th));
    }
    private SingleSource walkingRouteError(Throwable th) {
        return Single.error(errorMapper.toBaladException(th));
    }

    @Override
    public Completable submitUserFeedback(UserFeedbackEntity userFeedbackEntity) {
        // Unlike the other calls, failures here and in fetchRouteFeedback reach the caller without
        // passing through the error mapper.
        return remoteDataSource.submitUserFeedback(userFeedbackEntity);
    }

    @Override
    public Single<RouteFeedBackEntity> fetchRouteFeedback(FeedbackRequestEntity feedbackRequestEntity) {
        return remoteDataSource.getRouteFeedback(feedbackRequestEntity);
    }

    @Override
    public Single<WalkingRouteResultEntity> getWalkingRoute(LatLngEntity latLngEntity, LatLngEntity latLngEntity2) {
        // Errors from the walking request are replaced by the mapped exception, and a success
        // passes through unchanged.
        return remoteDataSource.getWalkingRoutes(latLngEntity, latLngEntity2).onErrorResumeNext(throwable -> RoutingRepositoryImpl.this.walkingRouteError(throwable));
    }

    @Override
    public Single<PointNavigationDetailEntity> getNavigationInfo(LatLngEntity latLngEntity, LatLngEntity latLngEntity2) {
        // The mapping step comes before onErrorResumeNext, so failures inside the mapper are
        // converted as well as remote failures.
        return remoteDataSource.fetchNavigationInfo(latLngEntity, latLngEntity2).map(navigationInfoEntity -> toPointNavigationDetail(navigationInfoEntity)).onErrorResumeNext(th -> navigationError(th));
    }

    @Override
    public Single<PtRouteResultEntity> getPtRoute(RoutingDataEntity routingDataEntity, ArrayList<String> arrayList) {
        // Validation sits before onErrorResumeNext so that its failures are mapped too.
        return remoteDataSource.getTransitRoutes(routingDataEntity, arrayList).doOnSuccess(ptRouteResultEntity -> validatePtRoute(ptRouteResultEntity)).onErrorResumeNext(throwable -> RoutingRepositoryImpl.this.ptRouteError(throwable));
    }

    @Override
    public Completable submitFeedback(FeedbackEntity feedbackEntity) {
        return remoteDataSource.submitFeedback(feedbackEntity).onErrorResumeNext(throwable -> RoutingRepositoryImpl.this.completableError(throwable));
    }

    @Override
    public Single<RouteResultEntity> getRoute(final RoutingDataEntity routingDataEntity, RestrictionSettingsEntity restrictionSettingsEntity, RouteSource routeSource) {
        // The request's options map is changed in place, with each flag stored as the string true
        // or false. Calling getRoute again with the same entity overwrites the three keys.
        routingDataEntity.getAdditionalOptions().put("avoid_restriction_daily", String.valueOf(restrictionSettingsEntity.isDailyAvoided()));
        routingDataEntity.getAdditionalOptions().put("avoid_restriction_even", String.valueOf(restrictionSettingsEntity.isEvenOddAvoided()));
        routingDataEntity.getAdditionalOptions().put("avoid_restriction_pollution", String.valueOf(restrictionSettingsEntity.isPollutionAvoided()));
        // Taken when getRoute is called, not when the returned Single is subscribed, so any delay
        // before subscription is counted in the logged time.
        final long currentTimeMillis = System.currentTimeMillis();
        // doAfterSuccess runs handleRouteResponse only after the mapped result has been delivered
        // downstream. Logging and the config update therefore follow the subscriber's onSuccess,
        // and a response rejected by checkRouteDistance skips them.
        return remoteDataSource.getDrivingRoutes(routingDataEntity, routeSource).map(directionsResponse -> checkRouteDistance(directionsResponse)).doAfterSuccess(directionsResponse -> handleRouteResponse(currentTimeMillis, directionsResponse)).map(new Function<DirectionsResponse, RouteResultEntity>() {
            @Override
            public RouteResultEntity apply(DirectionsResponse directionsResponse) {
                // Each lookup searches within 50.0 of its point. For both origin and destination,
                // the first favorite found, or null when there is none, is handed to the mapper.
                List<FavoriteLocation> strings = RoutingRepositoryImpl.this.nearbyPlacesProvider.findFavoritesNear(routingDataEntity.getOriginPoint().getLatLngEntity(), 50.0d);
                List<FavoriteLocation> strings2 = RoutingRepositoryImpl.this.nearbyPlacesProvider.findFavoritesNear(routingDataEntity.getDestinationPoint().getLatLngEntity(), 50.0d);
                return routeMapper.toRouteResultEntity(directionsResponse, routingDataEntity, strings.isEmpty() ? null : strings.get(0), strings2.isEmpty() ? null : strings2.get(0));
            }
        }).onErrorResumeNext(throwable -> RoutingRepositoryImpl.this.routeError(throwable));
    }
}
