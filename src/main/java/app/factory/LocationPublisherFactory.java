/*
 * Creates LocationPublisher objects from a StoreDispatcher provider. Each get() asks the provider
 * once and calls the package-private constructor through newInstance, so every publisher returned
 * has its own bad-fix count starting at zero.
 */
package app.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.StoreDispatcher;

public final class LocationPublisherFactory implements Factory<LocationPublisher> {

    private final Provider<StoreDispatcher> eventBusProvider;

    public LocationPublisherFactory(Provider<StoreDispatcher> paramProvider) {
        eventBusProvider = paramProvider;
    }

    public static LocationPublisherFactory create(Provider<StoreDispatcher> paramProvider) {
        return new LocationPublisherFactory(paramProvider);
    }

    public static LocationPublisher newInstance(StoreDispatcher paramStoreDispatcher) {
        return new LocationPublisher(paramStoreDispatcher);
    }

    @Override
    public LocationPublisher get() {
        return newInstance(eventBusProvider.get());
    }
}
