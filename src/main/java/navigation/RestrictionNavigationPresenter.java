/*
 * Reacts to a change of route restriction options. It announces the new settings, saves them
 * through navigationInteractor, then requests a route built with those settings. The request is
 * made with the base presenter's subscribeSingle, so it runs inside the caller's container like
 * the base presenter's own requests.
 */
package navigation;

import io.reactivex.disposables.CompositeDisposable;

import app.core.ErrorMapper;
import app.core.NavigationDataSource;
import app.core.RouteRepository;
import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.offline.SettingsInteractor;
import app.store2.RouteSourceProvider;
import app.store2.RoutingResultSource;
import app.store2.VoiceConfigStore;

import discover2.DiscoverActor;

import jalnomex.JalnoMexActionCreator;

import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.RoutingDataEntity;

import app.action.BaladAction;

public class RestrictionNavigationPresenter extends BaseRoutingPresenter {

    /**
     * Persists restriction settings; used only in onRestrictionOptionChanged.
     */
    private final SettingsInteractor navigationInteractor;
    /**
     * The same object handed to the base constructor as routeStateStore. It is kept here because
     * that base field is private and getRoute is needed.
     */
    private final RouteRepository routeCalculator2;

    public RestrictionNavigationPresenter(
            StoreDispatcher storeDispatcher,
            RouteRepository routeCalculator2,
            SettingsRepository routeStateHolder,
            ErrorMapper routeCalculator,
            SettingsInteractor navigationInteractor,
            RouteSourceProvider errorMapper2,
            RouteDataProvider routeRepository,
            RoutingResultSource routingData,
            VoiceConfigStore locationRepository,
            NavigationDataSource analytics,
            NavigationEventActions deepLinkHandler,
            DiscoverActor navigationController,
            JalnoMexActionCreator routeResultListener
    ) {
        // Parameters arrive in a different order from the base constructor's and are rearranged
        // here. The VoiceConfigStore is passed where the base expects an AppConfigProvider.
        super(
                storeDispatcher,
                routeCalculator2,
                routeStateHolder,
                routeCalculator,
                errorMapper2,
                routingData,
                routeRepository,
                locationRepository,
                analytics,
                deepLinkHandler,
                navigationController,
                routeResultListener
        );
        this.routeCalculator2 = routeCalculator2;
        this.navigationInteractor = navigationInteractor;
    }

    public void onRestrictionOptionChanged(RoutingDataEntity routingData, RestrictionSettingsEntity restrictionSettings, CompositeDisposable compositeDisposable) {
        dispatch(new BaladAction<>("ACTION_NAVIGATION_RESTRICTION_OPTION_CHANGE", restrictionSettings));
        // The settings are handed to navigationInteractor with the same container before the route
        // request is subscribed. The route source comes from errorMapper.toRouteSource for this
        // routing value.
        navigationInteractor.setRestrictionSettings(compositeDisposable, restrictionSettings);
        subscribeSingle(compositeDisposable, this.routeCalculator2.getRoute(routingData, restrictionSettings, this.errorMapper.toRouteSource(routingData)), routingData);
    }
}
