/*
 * Dagger factory that exposes an AirPollutionRepositoryImpl as AirPollutionRepository by routing
 * it through NavigationBindingsModule.bindAirPollutionRepository. create and the constructor only
 * store the module and provider. The work happens in get(), which resolves the implementation
 * first and then calls the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.AirPollutionRepository;
import app.data.repository.AirPollutionRepositoryImpl;

public final class BindAirPollutionRepositoryFactory implements Factory<AirPollutionRepository> {
    private final NavigationBindingsModule module;
    private final Provider<AirPollutionRepositoryImpl> provider;

    public BindAirPollutionRepositoryFactory(NavigationBindingsModule module, Provider<AirPollutionRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AirPollutionRepository provide(NavigationBindingsModule module, AirPollutionRepositoryImpl impl) {
        // checkNotNull throws a NullPointerException if the module returns null, so injection
        // fails here rather than later.
        return Preconditions.checkNotNull(module.bindAirPollutionRepository(impl));
    }

    public static BindAirPollutionRepositoryFactory create(NavigationBindingsModule module, Provider<AirPollutionRepositoryImpl> provider) {
        return new BindAirPollutionRepositoryFactory(module, provider);
    }

    @Override
    public AirPollutionRepository get() {
        return provide(module, provider.get());
    }
}
