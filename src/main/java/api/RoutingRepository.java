/*
 * Gathers the app's routing calls: navigation info, transit, walking and driving routes, and route
 * feedback. Transit and walking requests are encoded as a two-point GeoJSON FeatureCollection,
 * with routing options in the origin feature's properties. Their errors are turned into domain
 * exceptions through DataErrorMapper. Driving routes go through the Mapbox Directions client with
 * the injected OkHttpClient and the direction URL from ServiceUrls. Their HTTP result is unpacked
 * by parseDirectionsResponse. Feedback calls pass straight through to AppInfoApi or FeedbackApi.
 */
package api;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;

import app.mapper.DataErrorMapper;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationInfoEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.exception.NoRouteFoundException;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity;

import java.util.ArrayList;
import java.util.Arrays;

public class RoutingRepository {
    private Context context;
    /**
     * Passed to the Mapbox Directions builder so driving requests use the app's configured HTTP
     * stack.
     */
    private final okhttp3.OkHttpClient httpClient;

    private NavigationApi navigationApi;
    private final PtRouteApi routeService;
    private final WalkingRouteApi walkingApi;
    private final DataErrorMapper errorMapper;
    private final AppInfoApi feedbackRepository;
    private FeedbackApi feedbackService;
    /**
     * Supplies the base URL for driving directions.
     */
    private app.maps.ServiceUrls routeOptions;

    public RoutingRepository(
        Context context,
        okhttp3.OkHttpClient httpClient,
        NavigationApi navigationApi,
        PtRouteApi routeService,
        WalkingRouteApi walkingApi,
        DataErrorMapper errorMapper,
        AppInfoApi feedbackRepository,
        FeedbackApi feedbackService,
        app.maps.ServiceUrls routeOptions
    ) {
        this.context = context;
        this.httpClient = httpClient;
        this.navigationApi = navigationApi;
        this.routeService = routeService;
        this.walkingApi = walkingApi;
        this.errorMapper = errorMapper;
        this.feedbackRepository = feedbackRepository;
        this.feedbackService = feedbackService;
        this.routeOptions = routeOptions;
    }

    /**
     * Passes longitude before latitude for each point. Errors are not mapped through errorMapper.
     */
    public io.reactivex.Single<NavigationInfoEntity> fetchNavigationInfo(
        LatLngEntity originPoint,
        LatLngEntity destinationPoint
    ) {
        return navigationApi.getNavigationInfo(
            originPoint.getLongitude(),
            originPoint.getLatitude(),
            destinationPoint.getLongitude(),
            destinationPoint.getLatitude()
        );
    }

    /**
     * Adds a middle point to the navigation-info request; errors are passed on unmapped, as in
     * fetchNavigationInfo.
     */
    public io.reactivex.Single<NavigationInfoEntity> fetchNavigationInfoWithWaypoint(
        LatLngEntity originPoint,
        LatLngEntity destinationPoint,
        LatLngEntity middlePoint
    ) {
        return navigationApi.getNavigationInfoWithWaypoint(
            originPoint.getLongitude(),
            originPoint.getLatitude(),
            destinationPoint.getLatitude(),
            destinationPoint.getLongitude(),
            middlePoint.getLongitude(),
            middlePoint.getLatitude()
        );
    }

    /**
     * Only the origin feature carries properties. Example: filters ["bus","metro"] give
     * {"mode":"transit","filter":["bus","metro"]}, and an empty list sends "filter":[]. A null
     * list throws NullPointerException in the loop.
     */
    public io.reactivex.Single<PtRouteResultEntity> getTransitRoutes(RoutingDataEntity routingData, ArrayList<String> routingFilters) {
        JsonObject properties = new JsonObject();
        properties.addProperty("mode", "transit");
        JsonArray filterArray = new JsonArray();
        for (String filter : routingFilters) {
            filterArray.add(filter);
        }
        properties.add("filter", filterArray);
        LatLngEntity origin = routingData.getOriginPoint().getLatLngEntity();
        LatLngEntity destination = routingData.getDestinationPoint().getLatLngEntity();
        FeatureCollection routingCollection = FeatureCollection.fromFeatures(
            Arrays.asList(
                Feature.fromGeometry(
                    Point.fromLngLat(origin.getLongitude(), origin.getLatitude()),
                    properties
                ),
                Feature.fromGeometry(
                    Point.fromLngLat(destination.getLongitude(), destination.getLatitude())
                )
            )
        );
        // Any failure is replaced by the domain exception from errorMapper, emitted as a Single
        // error.
        return routeService.getPtRoute(routingCollection).onErrorResumeNext(this::mapRouteError);
    }

    public io.reactivex.Single<WalkingRouteResultEntity> getWalkingRoutes(
        LatLngEntity origin,
        LatLngEntity destination
    ) {
        // Both features share this one properties object, so each carries mode "walk".
        JsonObject properties = new JsonObject();
        properties.addProperty("mode", "walk");
        FeatureCollection routingCollection = FeatureCollection.fromFeatures(
            Arrays.asList(
                Feature.fromGeometry(
                    Point.fromLngLat(origin.getLongitude(), origin.getLatitude()),
                    properties
                ),
                Feature.fromGeometry(
                    Point.fromLngLat(destination.getLongitude(), destination.getLatitude()),
                    properties
                )
            )
        );
        // Failures are mapped to domain exceptions in the same way as transit routes.
        return walkingApi.getWalkingRoute(routingCollection).onErrorResumeNext(this::mapWalkingError);
    }

    /**
     * Requests driving-traffic routes with bearing, restrictions, recent locations and current way
     * id taken from routingData.
     */
    public io.reactivex.Single<DirectionsResponse> getDrivingRoutes(RoutingDataEntity routingData, RouteSource routeSource) {
        com.mapbox.api.directions.v5.MapboxDirections.Builder request = com.mapbox.api.directions.v5.MapboxDirections
            .builder(context, routeSource)
            .baseUrl(routeOptions.getDirectionUrl())
            .profile("driving-traffic")
            .accessToken(Mapbox.getApiKey())
            .origin(
                Point.fromLngLat(
                    routingData.getOriginPoint().getLatLngEntity().getLongitude(),
                    routingData.getOriginPoint().getLatLngEntity().getLatitude()
                )
            )
            .destination(
                Point.fromLngLat(
                    routingData.getDestinationPoint().getLatLngEntity().getLongitude(),
                    routingData.getDestinationPoint().getLatLngEntity().getLatitude()
                )
            )
            .alternatives(routingData.isAlternativesEnabled())
            .client(httpClient)
            .addBearing(routingData.getAngle(), routingData.getTolerance())
            .restrictionOptions(routingData.getAdditionalOptions())
            .latestLocations(routingData.getLatestLocations())
            .latestWayId(routingData.getCurrentWayId());
        // A waypoint is added only when the pair and its location (second) are both non-null; the
        // stop name (first) is not used here.
        if (routingData.getStopNameToLatLng() != null && routingData.getStopNameToLatLng().second != null) {
            request.addWaypoint(
                Point.fromLngLat(
                    routingData.getStopNameToLatLng().second.getLongitude(),
                    routingData.getStopNameToLatLng().second.getLatitude()
                )
            );
        }
        // Building happens right away, but the network call waits for subscription and then blocks
        // the subscribing thread inside map. Callers must therefore subscribe off Android's main
        // thread.
        com.mapbox.api.directions.v5.MapboxDirections call = request.build();
        return io.reactivex.Single.just(call).map(RoutingRepository::parseDirectionsResponse);
    }

    /**
     * On success it returns the response body. On failure it throws with the error body's text,
     * which the Single emits as its error without passing through errorMapper.
     */
    private static DirectionsResponse parseDirectionsResponse(com.mapbox.api.directions.v5.MapboxDirections call) throws Exception {
        retrofit2.Response<DirectionsResponse> response = call.executeCall();
        if (response.isSuccessful()) {
            return response.body();
        } else {
            int statusCode = response.code();
            // HTTP 422 is treated as "no route"; every other failing status becomes a generic
            // Exception.
            if (statusCode == 422) {
                throw new NoRouteFoundException(response.errorBody().string());
            } else {
                throw new Exception(response.errorBody().string());
            }
        }
    }

    /**
     * Wraps the mapped exception so onErrorResumeNext re-emits it as an error.
     */
    private io.reactivex.SingleSource mapRouteError(Throwable throwable) {
        return io.reactivex.Single.error(errorMapper.toDomainException(throwable));
    }

    /**
     * Same mapping as mapRouteError, used by the walking request.
     */
    private io.reactivex.SingleSource mapWalkingError(Throwable throwable) {
        return io.reactivex.Single.error(errorMapper.toDomainException(throwable));
    }

    public io.reactivex.Single<RouteFeedBackEntity> getRouteFeedback(FeedbackRequestEntity feedbackRequestEntity) {
        // Sends only the route progress and route id to AppInfoApi.
        return feedbackRepository.getRouteFeedback(feedbackRequestEntity.getRouteProgress(), feedbackRequestEntity.getRouteId());
    }

    public io.reactivex.Completable submitFeedback(FeedbackEntity feedbackRequest) {
        // Goes to FeedbackApi, while submitUserFeedback uses AppInfoApi.
        return feedbackService.submitFeedback(feedbackRequest);
    }

    public io.reactivex.Completable submitUserFeedback(UserFeedbackEntity feedbackRequest) {
        return feedbackRepository.sendRouteFeedback(feedbackRequest);
    }
}
