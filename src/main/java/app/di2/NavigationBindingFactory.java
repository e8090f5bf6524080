/*
 * Dagger factory that gives consumers an ActionRepository by resolving an ImpressionTrackerImpl
 * and passing it through NavigationBindingsModule.bindActionRepository. The static provide
 * performs the call and the null check; get() only fetches the implementation from the provider
 * first.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.ActionRepository;
import app.data.repository.ImpressionTrackerImpl;

public final class NavigationBindingFactory implements Factory<ActionRepository> {
    private final NavigationBindingsModule module;
    private final Provider<ImpressionTrackerImpl> provider;

    public NavigationBindingFactory(NavigationBindingsModule module, Provider<ImpressionTrackerImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ActionRepository provide(NavigationBindingsModule module, ImpressionTrackerImpl impl) {
        return Preconditions.checkNotNull(module.bindActionRepository(impl));
    }

    public static NavigationBindingFactory create(NavigationBindingsModule module, Provider<ImpressionTrackerImpl> provider) {
        return new NavigationBindingFactory(module, provider);
    }

    @Override
    public ActionRepository get() {
        // No instance is kept here; each call goes back to the provider.
        return provide(module, provider.get());
    }
}
