/*
 * Dispatches ACTION_SELECT_ROUTE with the chosen DirectionsRoute as payload, through the
 * dispatcher it inherits from BaseActor. It keeps no state of its own.
 */
package navigation;

import app.action.BaseActor;
import app.action.BaladAction;

import app.core.StoreDispatcher;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

public class RouteSelectionPresenter extends BaseActor {

    public RouteSelectionPresenter(StoreDispatcher storeDispatcher) {
        super(storeDispatcher);
    }

    public void selectRoute(DirectionsRoute route) {
        dispatch(new BaladAction<>(
                "ACTION_SELECT_ROUTE", route
        ));
    }
}
