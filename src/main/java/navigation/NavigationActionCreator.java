/*
 * Turns navigation UI events into store actions. Each method wraps a fixed action name and a
 * payload in a StoreAction and sends it through the dispatcher held by BaseActor.
 */
package navigation;

import app.action.BaseActor;
import action.StoreAction;

import kotlin.Pair;

import app.core.StoreDispatcher;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.LatLngZoomEntity;

public class NavigationActionCreator extends BaseActor {
    public NavigationActionCreator(StoreDispatcher dispatcher) {
        super(dispatcher);
    }

    public void setNavigationStateAuto() {
        // The mode-change actions carry a fresh empty Object as payload, so only the action name
        // tells them apart.
        dispatch(new StoreAction<>("ACTION_NAVIGATION_STATE_AUTO", new Object()));
    }

    public void setNavigationStateWalking() {
        dispatch(new StoreAction<>("ACTION_NAVIGATION_STATE_WALKING", new Object()));
    }

    public void setNavigationStateOnlineTaxi() {
        dispatch(new StoreAction<>("ACTION_NAVIGATION_STATE_ONLINE_TAXI",
            new Object()));
    }

    public void setNavigationStatePt() {
        dispatch(new StoreAction<>("ACTION_NAVIGATION_STATE_PT", new Object()));
    }

    public void setNavigationStateWalkPreview() {
        dispatch(new StoreAction<>("ACTION_NAVIGATION_STATE_WALK_PREVIEW",
            new Object()));
    }

    public void setNavigationStateWalkingOverview() {
        dispatch(new StoreAction<>("ACTION_NAVIGATION_STATE_WALKING_OVERVIEW",
            new Object()));
    }

    /**
     * Converts the point to its zoom-carrying form and reuses selectPointWithZoom, so both entry
     * points dispatch the same action.
     */
    public void selectPoint(LatLngEntity latLngEntity, Boolean shouldAnimate) {
        selectPointWithZoom(latLngEntity.toLatLngZoomEntity(), shouldAnimate);
    }

    public void selectPointWithZoom(LatLngZoomEntity latLngMapPoint, Boolean shouldAnimate) {
        // The payload is a kotlin Pair of the point and the animate flag, and handlers must unpack
        // it in that order.
        dispatch(new StoreAction<>("ACTION_POINT_SELECTED",
            new Pair<>(latLngMapPoint, shouldAnimate)));
    }
}
