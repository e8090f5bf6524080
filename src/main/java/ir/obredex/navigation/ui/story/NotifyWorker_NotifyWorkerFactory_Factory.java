/*
 * Dagger factory that builds a NotifyWorker.NotifyWorkerFactory from a provided
 * NavigationDataSource. create wraps the provider, and each get call asks the provider for a data
 * source and constructs a new NotifyWorkerFactory through newInstance.
 */
package ir.obredex.navigation.ui.story;

import dagger.internal.Factory;

import app.core.NavigationDataSource;

public final class NotifyWorker_NotifyWorkerFactory_Factory implements Factory<NotifyWorker.NotifyWorkerFactory> {
    private final javax.inject.Provider<NavigationDataSource> sessionProvider;

    public NotifyWorker_NotifyWorkerFactory_Factory(javax.inject.Provider<NavigationDataSource> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static NotifyWorker_NotifyWorkerFactory_Factory create(javax.inject.Provider<NavigationDataSource> sessionProvider) {
        return new NotifyWorker_NotifyWorkerFactory_Factory(sessionProvider);
    }

    public static NotifyWorker.NotifyWorkerFactory newInstance(NavigationDataSource session) {
        return new NotifyWorker.NotifyWorkerFactory(session);
    }

    /**
     * Returns a new instance on every call; whether the data source is shared between instances
     * depends on the provider.
     */
    @Override
    public NotifyWorker.NotifyWorkerFactory get() {
        return newInstance(sessionProvider.get());
    }
}
