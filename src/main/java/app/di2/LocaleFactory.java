/*
 * Dagger factory that resolves an EditProfileStore and returns it as UserStateHolder through
 * InstanceBindings.bindUserStateHolder. The static provide does the binding, and get() only
 * supplies its arguments.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.EditProfileStore;
import app.store2.UserStateHolder;

public final class LocaleFactory implements Factory<UserStateHolder> {
    private final InstanceBindings module;
    private final Provider<EditProfileStore> provider;

    public LocaleFactory(InstanceBindings module, Provider<EditProfileStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocaleFactory create(InstanceBindings module, Provider<EditProfileStore> provider) {
        return new LocaleFactory(module, provider);
    }

    public static UserStateHolder provide(InstanceBindings module, EditProfileStore store) {
        // A null result from the module fails here with a NullPointerException.
        return Preconditions.checkNotNull(module.bindUserStateHolder(store));
    }

    @Override
    public UserStateHolder get() {
        return provide(module, provider.get());
    }
}
