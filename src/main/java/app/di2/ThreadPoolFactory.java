/*
 * Dagger factory for StoreDispatcher that needs an AppLogger, which a binding such as
 * ExecutorFactory can supply. get() resolves the logger and calls AppModule.provideStoreDispatcher
 * through the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.StoreDispatcher;
import app.util.AppLogger;

/**
 * Supplies StoreDispatcher through AppModule.provideStoreDispatcher, which takes an AppLogger.
 */
public final class ThreadPoolFactory implements Factory<StoreDispatcher> {
    private final AppModule module;
    private final Provider<AppLogger> provider;

    public ThreadPoolFactory(AppModule module, Provider<AppLogger> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ThreadPoolFactory create(AppModule module, Provider<AppLogger> provider) {
        return new ThreadPoolFactory(module, provider);
    }

    public static StoreDispatcher provide(AppModule module, AppLogger logger) {
        // A null dispatcher from the module fails here with a NullPointerException.
        return Preconditions.checkNotNull(module.provideStoreDispatcher(logger));
    }

    @Override
    public StoreDispatcher get() {
        return provide(module, provider.get());
    }
}
