/*
 * Starts walking and public-transport route requests and turns their outcomes into store actions.
 * Both request methods read the app config first, then subscribe to a RouteRepository Single on
 * the io scheduler and observe it on the main thread. On success they notify the
 * NavigationDataSource and dispatch the result paired with the original RoutingDataEntity. On
 * failure they log the error and dispatch the ErrorMapper result. The constructor does not set the
 * public dependency fields, so they must be assigned, as RoutingActionCreatorFactory does, before
 * any request is made.
 */
package navigation;

import app.store2.AppConfigProvider;

import io.reactivex.disposables.CompositeDisposable;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;

import app.action.BaseActor;
import action.StoreAction;

import io.reactivex.schedulers.Schedulers;
import schedulers.AndroidSchedulers;

import logging.Logger;

import io.reactivex.observers.DisposableSingleObserver;

import androidx.core.util.Pair;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity;

import java.util.ArrayList;

public class RoutingActionCreator extends BaseActor {
    /**
     * These fields start null, so calling a request method before they are assigned fails with a
     * NullPointerException.
     */
    public RouteRepository routingStore;
    public AppConfigProvider configProvider;
    public NavigationDataSource loadingStore;
    public ErrorMapper errorMapper;
    public SettingsRepository settingsStore;

    public RoutingActionCreator(StoreDispatcher dispatcher) {
        super(dispatcher);
    }

    public void requestWalkingRoute(CompositeDisposable compositeDisposable,
        RoutingDataEntity routingData) {
        // A null config does not block the request; only a config that exists and reports PT as
        // hidden makes the method return early.
        AppConfigEntity configEntity = this.configProvider.getAppConfig();
        // Nothing is requested when the config hides public transport
        if (configEntity != null && !configEntity.isPtVisible()) {
            return;
        }
        // A missing origin or destination point is passed to the repository as a null LatLngEntity
        // rather than stopping the call.
        LatLngEntity origin =
            routingData.getOriginPoint() != null ? routingData.getOriginPoint().getLatLngEntity() : null;
        LatLngEntity destination = routingData.getDestinationPoint() != null ? routingData.getDestinationPoint().getLatLngEntity() : null;
        // Adding the subscription to the caller's CompositeDisposable lets the caller cancel it by
        // disposing or clearing that container. The repository work runs on io, and both callbacks
        // run on the main thread.
        compositeDisposable.add(routingStore.getWalkingRoute(origin,
            destination).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThreadScheduler()).subscribeWith(
            new DisposableSingleObserver<WalkingRouteResultEntity>() {
                @Override
                public void onSuccess(WalkingRouteResultEntity walkingRouteResultEntity) {
                    loadingStore.onWalkingRouteReceived();
                    // Pairing the result with routingData lets handlers match the route to the
                    // request that produced it.
                    dispatch(new StoreAction<>("ACTION_NAVIGATION_WALKING_RESULT_RECEIVED",
                        new Pair<>(routingData,
                            walkingRouteResultEntity)));
                }

                @Override
                public void onError(Throwable e) {
                    Logger.error(e);
                    // Only the mapped error reaches the store; the raw Throwable is only logged.
                    dispatch(new StoreAction<>("ACTION_NAVIGATION_WALKING_RESULT_FAILED",
                        errorMapper.mapError(
                            e)));
                }
            }));
    }

    public void requestPtRoute(CompositeDisposable compositeDisposable,
        RoutingDataEntity routingData, ArrayList<String> additionalRoutesIds) {
        AppConfigEntity configEntity = this.configProvider.getAppConfig();
        // Nothing is requested when the config hides public transport
        if (configEntity != null && !configEntity.isPtVisible()) {
            return;
        }
        // Unlike the walking request, the whole RoutingDataEntity and the extra route ids go to
        // the repository unchanged.
        compositeDisposable.add(routingStore.getPtRoute(routingData,
            additionalRoutesIds).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThreadScheduler()).subscribeWith(
            new DisposableSingleObserver<PtRouteResultEntity>() {
                @Override
                public void onSuccess(PtRouteResultEntity ptRouteResultEntity) {
                    loadingStore.onPtRouteReceived();
                    dispatch(new StoreAction<>("ACTION_NAVIGATION_PT_RESULT_RECEIVED",
                        new Pair<>(routingData,
                            ptRouteResultEntity)));
                }

                @Override
                public void onError(Throwable e) {
                    Logger.error(e);
                    dispatch(new StoreAction<>("ACTION_NAVIGATION_PT_RESULT_FAILED",
                        errorMapper.mapError(e)));
                }
            }));
    }

    public void showPtDetail(PtRouteEntity routeEntity) {
        dispatch(new StoreAction<>("ACTION_NAVIGATION_SHOW_PT_DETAIL", routeEntity));
    }

    public void openPtSetting() {
        // This action carries a null payload, unlike the non-null payloads of the other actions
        // here.
        dispatch(new StoreAction<>("ACTION_OPEN_PT_SETTING", null));
    }
}
