/*
 * Each kind of trip has its own request and result type. Driving routes take routing data,
 * restriction settings and a RouteSource, and transit routes take routing data plus filter
 * strings. Walking routes and navigation info need only an origin and a destination. Feedback
 * submissions answer with a Completable, while the feedback fetch returns a Single.
 */
package app.core;

import com.mapbox.api.directions.v5.models.RouteSource;

import io.reactivex.Completable;
import io.reactivex.Single;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity;

import java.util.ArrayList;

/**
 * Driving, walking and transit routes, point navigation details and route feedback.
 */
public interface RouteRepository {

    /**
     * Takes a UserFeedbackEntity, while submitFeedback below takes a FeedbackEntity; both only
     * signal completion or failure.
     */
    Completable submitUserFeedback(UserFeedbackEntity userFeedbackEntity);

    Single<RouteFeedBackEntity> fetchRouteFeedback(FeedbackRequestEntity feedbackRequestEntity);

    Single<WalkingRouteResultEntity> getWalkingRoute(LatLngEntity origin, LatLngEntity destination);

    Single<PointNavigationDetailEntity> getNavigationInfo(LatLngEntity origin, LatLngEntity destination);

    /**
     * The filters must come as an ArrayList, not any List.
     */
    Single<PtRouteResultEntity> getPtRoute(RoutingDataEntity routingDataEntity, ArrayList<String> routingFilters);

    Completable submitFeedback(FeedbackEntity feedbackEntity);

    Single<RouteResultEntity> getRoute(RoutingDataEntity routingDataEntity, RestrictionSettingsEntity restrictionSettingsEntity, RouteSource routeSource);
}
