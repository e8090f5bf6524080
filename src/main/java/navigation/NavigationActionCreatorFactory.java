/*
 * Dagger factory for NavigationActionCreator. get() pulls a StoreDispatcher from the provider on
 * each call and builds a new creator with it, while the static create() and newInstance() let
 * callers build the factory or the creator directly.
 */
package navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.StoreDispatcher;

public final class NavigationActionCreatorFactory implements Factory<NavigationActionCreator> {
    private final Provider<StoreDispatcher> storeProvider;

    public NavigationActionCreatorFactory(Provider<StoreDispatcher> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public NavigationActionCreator get() {
        return newInstance(this.storeProvider.get());
    }

    public static NavigationActionCreatorFactory create(Provider<StoreDispatcher> storeProvider) {
        return new NavigationActionCreatorFactory(storeProvider);
    }

    public static NavigationActionCreator newInstance(StoreDispatcher store) {
        return new NavigationActionCreator(store);
    }
}
