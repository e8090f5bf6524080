/*
 * Turns routing steps into store actions. Each entry point first dispatches an action describing
 * the step, then either starts a location wait or asks routeRepository for a route Single.
 * Ordinary route results go to the observer built in createObserver, which dispatches the result
 * or error action, notifies analytics, consumes any pending start-navigation deep link and asks
 * routeResultListener to load route adverts. Requests made while already navigating use their own
 * observer and action names. Every subscription is placed in the CompositeDisposable the caller
 * passes in, so the caller controls its lifetime.
 */
package navigation;

import androidx.core.util.Pair;

import action.BaseSingleAction;
import app.action.BaladAction;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.store2.AppConfigProvider;
import app.store2.RouteSourceProvider;
import app.store2.RoutingResultSource;

import discover2.DiscoverActor;

import jalnomex.JalnoMexActionCreator;

import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction;
import ir.obredex.domain.entity.exception.BaladException;

public class BaseRoutingPresenter extends BaseSingleAction<RouteResultEntity, RoutingDataEntity> {

    protected final AppConfigProvider locationRepository;
    protected final NavigationDataSource analytics;
    protected final ErrorMapper routeCalculator;
    protected final RouteSourceProvider errorMapper;
    /**
     * Supplies both location attempts and route Singles; subclasses also use it for their own
     * route requests.
     */
    protected final RouteDataProvider routeRepository;
    /**
     * The only non-final dependency. It is read for the pending deep link, the selected route
     * index, the route key and the flag pair that decides whether a missing point starts a
     * location wait.
     */
    protected RoutingResultSource routingData;
    private final DiscoverActor navigationController;
    private final JalnoMexActionCreator routeResultListener;
    private final NavigationEventActions deepLinkHandler;
    private final RouteRepository routeStateStore;
    private final SettingsRepository routeStateHolder;

    public BaseRoutingPresenter(
            StoreDispatcher storeDispatcher,
            RouteRepository routeStateStore,
            SettingsRepository routeStateHolder,
            ErrorMapper routeCalculator,
            RouteSourceProvider errorMapper2,
            RoutingResultSource routingData,
            RouteDataProvider routeRepository,
            AppConfigProvider locationRepository,
            NavigationDataSource analytics,
            NavigationEventActions deepLinkHandler,
            DiscoverActor navigationController,
            JalnoMexActionCreator routeResultListener
    ) {
        super(storeDispatcher);
        this.routeStateStore = routeStateStore;
        this.routeStateHolder = routeStateHolder;
        this.routeCalculator = routeCalculator;
        this.errorMapper = errorMapper2;
        this.routingData = routingData;
        this.routeRepository = routeRepository;
        this.locationRepository = locationRepository;
        this.analytics = analytics;
        this.deepLinkHandler = deepLinkHandler;
        this.navigationController = navigationController;
        this.routeResultListener = routeResultListener;
    }

    /**
     * Called when attemptGetLocation fails. The payload is a new BaladException built with null
     * rather than the received throwable.
     */
    private void onLocationError(Throwable throwable) {
        dispatch(new BaladAction<>(
                "ACTION_LOCATION_NOT_FOUND", new BaladException(null)
        ));
    }

    /**
     * Continues a location wait: it announces the fix with the routing value, then requests a
     * route for that same value.
     */
    private void onLocationFound(RoutingDataEntity routing, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>(
                "ACTION_GET_ROUTE_LOCATION_FOUND", routing
        ));

        // The route request is added to the container passed in.
        subscribeSingle(compositeDisposable, this.routeRepository
                .createSingleForGettingRoute(routing), routing);
    }

    /**
     * Dispatches ACTION_WAIT_FOR_LOCATION with an empty placeholder payload, then subscribes to a
     * location attempt. isUserAdjust is passed unchanged to attemptGetLocation.
     */
    void waitForLocation(boolean isUserAdjust, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>(
                "ACTION_WAIT_FOR_LOCATION", new Object()
        ));

        // Disposing the caller's container stops the wait. Success goes on to onLocationFound with
        // the same container, so the follow-up route request shares that lifetime.
        compositeDisposable.add(this.routeRepository
                .attemptGetLocation(isUserAdjust)
                .subscribe(
                        (routing) -> onLocationFound(routing, compositeDisposable),
                        (throwable) -> onLocationError(throwable)
                ));
    }

    /**
     * Dispatches the confirmation before deciding anything, so the store sees it even when no
     * route is requested.
     */
    public void confirmDestination(RoutingDataEntity routing, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>(
                "ACTION_NAVIGATION_CONFIRM_DEST", routing
        ));

        // With no origin, no route is requested. If the first flag of getBooleanPairSecondary is
        // true, a wait starts with isUserAdjust true; otherwise the call just ends. Example:
        // origin null with pair (true, false) leads to waitForLocation(true, container).
        if (routing.getOriginPoint() == null) {
            if (this.routingData.getBooleanPairSecondary().first) {
                waitForLocation(true, compositeDisposable);
            }
            return;
        }

        subscribeSingle(compositeDisposable, this.routeRepository
                .createSingleForGettingRoute(routing), routing);
    }

    public void confirmDestinationWhileNavigation(RoutingDataEntity routing, io.reactivex.disposables.CompositeDisposable compositeDisposable) {

        // Unlike confirmDestination, a missing origin ends the call before any action is
        // dispatched, and no location wait starts.
        if (routing.getOriginPoint() == null) {
            return;
        }

        dispatch(new BaladAction<>(
                "ACTION_NAVIGATION_CONFIRM_DEST_WHILE_NAVIGATION", routing
        ));

        // Results use the WHILE_NAVIGATION actions and bypass createObserver, so analytics,
        // deep-link handling and routeResultListener are not involved.
        routeRepository
                .createSingleForGettingRoute(routing)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.SingleObserver<RouteResultEntity>() {
                    // The route request runs on the io scheduler, and these callbacks run on the
                    // Android main thread, so both dispatches happen there.
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // The upstream disposable goes into the caller's container, so clearing it
                        // cancels this in-flight request too.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSuccess(RouteResultEntity routeResultEntity) {
                        BaladAction routes = new BaladAction<>(
                                "ACTION_NAVIGATION_ROUTES_RESULT_WHILE_NAVIGATION",
                                new Pair<>(routing, routeResultEntity)
                        );
                        dispatch(routes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged first, then converted through
                        // routeCalculator.toBaladException before it is dispatched.
                        timber.log.Timber.e(e);

                        dispatch(new BaladAction<>(
                                "ACTION_NAVIGATION_ROUTES_ERROR_WHILE_NAVIGATION",
                                routeCalculator.toBaladException(e)
                        ));
                    }
                });
    }

    // Starts navigation right away when a start-navigation deep link is pending and the first route is selected.
    private void finishDeepLinkNavigation() {
        // The deep link is consumed before the route index is checked, so a pending link is
        // cleared even when navigation does not start. Example: a START_NAVIGATION link is pending
        // and the route index is 1; consumeLocationDeepLink runs but startNavigation does not.
        if (!handleStartNavigationDeepLink()) {
            return;
        }
        if(this.routingData.getRouteIndex() != 0){
            return;
        }
        deepLinkHandler.startNavigation();
    }

    // Consumes a pending start-navigation deep link; returns whether there was one.
    private boolean handleStartNavigationDeepLink() {
        // A link with any other action, or no link at all, is left in place and the method returns
        // false.
        if (this.routingData.getDeepLink() != null && this.routingData.getDeepLink().getAction() == LocationDeepLinkAction.START_NAVIGATION) {
            navigationController.consumeLocationDeepLink();
            return true;
        }
        return false;
    }

    @Override
    public io.reactivex.observers.DisposableSingleObserver<RouteResultEntity> createObserver(RoutingDataEntity routing) {
        return new io.reactivex.observers.DisposableSingleObserver<RouteResultEntity>() {
            @Override
            public void onSuccess(RouteResultEntity fResultEntity) {
                // Analytics is notified before the result action is dispatched.
                analytics.onRoutesReceived();

                BaladAction routes = new BaladAction<>(
                        "ACTION_NAVIGATION_ROUTES_RESULT",
                        new Pair<>(routing, fResultEntity)
                );
                dispatch(routes);

                // Runs only after the result action has been dispatched. The advert request then
                // reads the route key from routingData at the moment of success.
                finishDeepLinkNavigation();
                routeResultListener.loadMapRoutesAdvert(routing, routingData.getRouteKey());
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e);

                dispatch(new BaladAction<>(
                        "ACTION_NAVIGATION_ROUTES_ERROR",
                        routeCalculator.toBaladException(e)
                ));

                // A failed request also consumes a pending start-navigation link, so it cannot
                // fire on a later successful route; the returned boolean is ignored.
                handleStartNavigationDeepLink();
            }
        };
    }
}
