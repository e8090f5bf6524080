/*
 * Builds GnssJammingActionCreator objects from three providers, for a StoreDispatcher, a
 * MapFeedbackState and a NavigationDataSource. The constructor and create only store them. get()
 * asks each provider in that order, hands the values to newInstance and returns a new creator on
 * every call, as nothing is cached.
 */
package app.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.store2.MapFeedbackState;

public final class LocationTrackerFactory implements Factory<GnssJammingActionCreator> {
    private final Provider<StoreDispatcher> eventBusProvider;

    private final Provider<MapFeedbackState> configProvider;

    private final Provider<NavigationDataSource> settingsProvider;

    public LocationTrackerFactory(Provider<StoreDispatcher> paramProvider,
                                  Provider<MapFeedbackState> paramProvider1, Provider<NavigationDataSource> paramProvider2) {
        eventBusProvider = paramProvider;
        configProvider = paramProvider1;
        settingsProvider = paramProvider2;
    }

    public static LocationTrackerFactory create(Provider<StoreDispatcher> paramProvider, Provider<MapFeedbackState> paramProvider1, Provider<NavigationDataSource> paramProvider2) {
        return new LocationTrackerFactory(paramProvider, paramProvider1, paramProvider2);
    }

    public static GnssJammingActionCreator newInstance(StoreDispatcher paramStoreDispatcher, MapFeedbackState paramMapFeedbackState, NavigationDataSource paramNavigationDataSource) {
        return new GnssJammingActionCreator(paramStoreDispatcher, paramMapFeedbackState, paramNavigationDataSource);
    }

    @Override
    public GnssJammingActionCreator get() {
        // If any provider throws, the later ones are not asked and no creator is built. Null
        // values are passed through unchecked.
        return newInstance(eventBusProvider.get(), configProvider.get(), settingsProvider.get());
    }
}
