/*
 * Dagger factory that builds a NavigationEventActions around a StoreDispatcher. get() fetches a
 * dispatcher from the provider on every call and hands it to newInstance(), while create() and
 * newInstance() serve callers that already hold a provider or a dispatcher.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.StoreDispatcher;

public final class MapActionCreatorFactory implements Factory<NavigationEventActions> {
    private final Provider<StoreDispatcher> storeProvider;

    public MapActionCreatorFactory(Provider<StoreDispatcher> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public NavigationEventActions get() {
        return newInstance(this.storeProvider.get());
    }

    public static MapActionCreatorFactory create(Provider<StoreDispatcher> storeProvider) {
        return new MapActionCreatorFactory(storeProvider);
    }

    public static NavigationEventActions newInstance(StoreDispatcher store) {
        return new NavigationEventActions(store);
    }
}
