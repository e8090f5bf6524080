/*
 * Routing screen presenter that extends the base routing presenter with handlers for origin and
 * destination choices. Every handler dispatches an action for the step. Handlers that receive a
 * container also request a route once both points are known, or start a location wait when a point
 * is missing and the matching flag in getBooleanPairSecondary allows it. Route results and errors
 * reach the store through the base class's observer.
 */
package navigation;

import androidx.core.util.Pair;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.store2.RouteSourceProvider;
import app.store2.RoutingResultSource;
import app.store2.VoiceConfigStore;

import discover2.DiscoverActor;

import jalnomex.JalnoMexActionCreator;

import ir.obredex.domain.entity.RoutingDataEntity;

import io.reactivex.disposables.CompositeDisposable;

import app.action.BaladAction;

public class RoutingActionPresenter extends BaseRoutingPresenter {

    /**
     * Passes every dependency straight to the base class, in the same order. The VoiceConfigStore
     * fills the base's AppConfigProvider slot.
     */
    public RoutingActionPresenter(
            StoreDispatcher storeDispatcher,
            RouteRepository routeStateStore,
            SettingsRepository routeStateHolder,
            ErrorMapper routeCalculator,
            RouteSourceProvider errorMapper,
            RoutingResultSource routingData,
            RouteDataProvider routeRepository,
            VoiceConfigStore locationRepository,
            NavigationDataSource analytics,
            NavigationEventActions deepLinkHandler,
            DiscoverActor navigationController,
            JalnoMexActionCreator routeResultListener
    ) {
        super(
                storeDispatcher,
                routeStateStore,
                routeStateHolder,
                routeCalculator,
                errorMapper,
                routingData,
                routeRepository,
                locationRepository,
                analytics,
                deepLinkHandler,
                navigationController,
                routeResultListener
        );
    }

    /**
     * This and the next three open handlers only dispatch, with an empty placeholder payload and
     * no other effect.
     */
    public void onChooseOriginOpen() {
        dispatch(new BaladAction<>("ACTION_CHOOSE_ORIGIN_OPEN", new Object()));
    }

    public void onChooseDestinationOpen() {
        dispatch(new BaladAction<>("ACTION_CHOOSE_DESTINATION_OPEN", new Object()));
    }

    public void onSearchOriginOpen() {
        dispatch(new BaladAction<>("ACTION_SEARCH_ORIGIN_OPEN", new Object()));
    }

    public void onSearchDestinationOpen() {
        dispatch(new BaladAction<>("ACTION_SEARCH_DESTINATION_OPEN", new Object()));
    }

    /**
     * The pair payload here is (false, true). The two handlers below send (true, false) and
     * (false, false), so the reducer sees the distinction through the pair values alone.
     */
    public void onMyLocationInvolvedBoth() {
        dispatch(new BaladAction<>(
                "ACTION_MY_LOCATION_INVOLVED",
                new Pair<>(false, true)
        ));
    }

    public void onMyLocationInvolvedFirstTrue() {
        dispatch(new BaladAction<>(
                "ACTION_MY_LOCATION_INVOLVED",
                new Pair<>(true, false)
        ));
    }

    public void onMyLocationInvolvedFirstFalse() {
        dispatch(new BaladAction<>(
                "ACTION_MY_LOCATION_INVOLVED",
                new Pair<>(false, false)
        ));
    }

    /**
     * Dispatches the origin change first. When the destination is missing, it simply stops and
     * never starts a location wait.
     */
    public void onOriginAsMyLocation(RoutingDataEntity routing, CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>(
                "ACTION_SET_ORIGIN_AS_MY_LOCATION", routing
        ));

        if (routing.getDestinationPoint() == null) {
            return;
        }

        subscribeSingle(compositeDisposable, this.routeRepository
                .createSingleForGettingRoute(routing), routing);
    }

    public void onManualOrigin(RoutingDataEntity routing, CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>(
                "ACTION_SET_MANUAL_ORIGIN", routing
        ));

        // A missing destination starts a location wait only if the second flag is set, with
        // isUserAdjust false. Example: pair (true, false) means no wait and no route; pair (false,
        // true) means waitForLocation(false, container).
        if (routing.getDestinationPoint() == null) {
            if (this.routingData.getBooleanPairSecondary().second) {
                waitForLocation(false, compositeDisposable);
            }
            return;
        }

        subscribeSingle(compositeDisposable, this.routeRepository
                .createSingleForGettingRoute(routing), routing);
    }

    public void onManualDestination(RoutingDataEntity routing, CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>(
                "ACTION_SET_MANUAL_DESTINATION", routing
        ));

        // This mirrors onManualOrigin for a missing origin: it checks the first flag and waits
        // with isUserAdjust true. It is the same rule as confirmDestination.
        if (routing.getOriginPoint() == null) {
            if (this.routingData.getBooleanPairSecondary().first) {
                waitForLocation(true, compositeDisposable);
            }
            return;
        }

        subscribeSingle(compositeDisposable, this.routeRepository
                .createSingleForGettingRoute(routing), routing);
    }

    /**
     * Only dispatches; no container is taken, so no route or location request can start from here.
     */
    public void onManualOriginAndDestination(RoutingDataEntity routing) {
        dispatch(new BaladAction<>(
                "ACTION_SET_MANUAL_ORIGIN_AND_DESTINATION", routing
        ));
    }

    /**
     * Requests a route with no null check on either point, so callers must pass a routing value
     * whose points are both set.
     */
    public void onSwapOriginDestination(RoutingDataEntity routing, CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>(
                "ACTION_SWAP_ORIGIN_DEST", routing
        ));

        subscribeSingle(compositeDisposable, this.routeRepository
                .createSingleForGettingRoute(routing), routing);
    }

    /**
     * Only records the missing-origin case in the store; no wait or route request is started.
     */
    public void onManualDestinationWithoutOrigin(RoutingDataEntity routing) {
        dispatch(new BaladAction<>(
                "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN", routing
        ));
    }

}
