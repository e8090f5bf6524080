/*
 * Read-only view of routing state as getters for route results, origin and destination points,
 * errors, loading and rerouting flags, stops, taxi plans, shortcuts and navigation history.
 * Several getters have a Secondary twin of the same type, such as getRoutingData and
 * getRoutingDataSecondary, so the compiler cannot catch a call to the wrong one. Implementers
 * supply every abstract getter; the four defaults add no state and only forward or derive a flag.
 */
package app.store2;

import app.store.NavigationRouteStoreState;
import com.mapbox.api.directions.v5.models.DirectionsRoute;

import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.bundle.BundleShortcutEntity;
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity;
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.stop.StopEntity;
import ir.obredex.domain.entity.taxi.TaxiPlanEntity;

import java.util.List;

public interface RoutingResultSource {
    BaladException getDirectError();

    RoutingDataEntity getRoutingData();

    Throwable getThrowable();

    String getRouteText();

    PtRouteResultEntity getPtRouteResult();

    RoutingPointEntity getOriginPoint();

    NavigationRouteStoreState.SelectedPoint getRouteCallback();

    List<Integer> getSegmentIndexes();

    RouteResultEntity getRouteResult();

    boolean isRerouting();

    BaladException getRoutingError();

    /**
     * Boxed Boolean, so null is possible besides true and false; getFlagSecondary is the same.
     */
    Boolean getFlag();

    List<StopEntity> getStops();

    /**
     * androidx Pair exposes its values as public first and second fields, either of which may be
     * null.
     */
    androidx.core.util.Pair<String, String> getPairResult();

    PointNavigationDetailEntity getNavigationDetail();

    boolean isActive();

    PtRouteEntity getPtRoute();

    String getRouteKey();

    androidx.core.util.Pair<FeedbackRequestEntity, RouteFeedBackEntity> getFeedbackPair();

    NavigationStopWalkDetailEntity getStopWalkDetail();

    androidx.core.util.Pair<Boolean, Boolean> getBooleanPair();

    DirectionsRoute getDirectionsRoute();

    LatLngZoomDeepLinkEntity getDeepLink();

    boolean isLoading();

    List<TaxiPlanEntity> getTaxiPlans();

    RoutingPointEntity getDestinationPoint();

    RoutingDataEntity getRoutingDataSecondary();

    String getRouteLabel();

    List<BundleShortcutEntity> getShortcuts();

    BaladException getError();

    androidx.core.util.Pair<Boolean, Boolean> getBooleanPairSecondary();

    long getDuration();

    int getRouteIndex();

    WalkingRouteResultEntity getWalkingResult();

    Exception getException();

    List<NavigationHistoryEntity> getNavigationHistory();

    BaladException getErrorSecondary();

    Boolean getFlagSecondary();

    DirectionsRoute getDirectionsRouteSecondary();

    RoutingPointEntity getOriginPointSecondary();

    PointNavigationDetailEntity getNavigationDetailSecondary();

    /**
     * The route feedback pair under the name its readers use.
     */
    default androidx.core.util.Pair<FeedbackRequestEntity, RouteFeedBackEntity> getRouteFeedback() {
        // Forwards unchanged, so overriding getFeedbackPair changes both names' results.
        return getFeedbackPair();
    }

    /**
     * Alias of getOriginPoint, not getOriginPointSecondary.
     */
    default RoutingPointEntity getOrigin() {
        return getOriginPoint();
    }

    /**
     * Whether my location stands for the origin (first) and for the destination (second).
     */
    default androidx.core.util.Pair<Boolean, Boolean> getOriginState() {
        // Reads getBooleanPairSecondary, not getBooleanPair; both have the same type, so mixing
        // them up still compiles.
        return getBooleanPairSecondary();
    }

    /**
     * Whether my location stands for the origin or for the destination.
     */
    default boolean isMyLocationInvolved() {
        // Read once into a local so both element checks see the same pair.
        androidx.core.util.Pair<Boolean, Boolean> involved = getBooleanPairSecondary();
        // A null pair yields false, and Boolean.TRUE.equals counts a null element as false: (null,
        // true) gives true, (false, null) gives false.
        return involved != null && (Boolean.TRUE.equals(involved.first) || Boolean.TRUE.equals(involved.second));
    }
}
