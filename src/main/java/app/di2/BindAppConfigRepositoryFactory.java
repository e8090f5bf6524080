/*
 * Dagger factory that resolves a VoiceRepository and returns it typed as AppConfigRepository
 * through NavigationBindingsModule.bindAppConfigRepository. get() delegates to the static provide,
 * which generated code can also call directly with ready arguments.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.AppConfigRepository;
import app.data.repository.VoiceRepository;

public final class BindAppConfigRepositoryFactory implements Factory<AppConfigRepository> {
    private final NavigationBindingsModule module;
    private final Provider<VoiceRepository> provider;

    public BindAppConfigRepositoryFactory(NavigationBindingsModule module, Provider<VoiceRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AppConfigRepository provide(NavigationBindingsModule module, VoiceRepository repository) {
        // A null from the module is rejected with a NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNull(module.bindAppConfigRepository(repository));
    }

    public static BindAppConfigRepositoryFactory create(NavigationBindingsModule module, Provider<VoiceRepository> provider) {
        return new BindAppConfigRepositoryFactory(module, provider);
    }

    @Override
    public AppConfigRepository get() {
        return provide(module, provider.get());
    }
}
