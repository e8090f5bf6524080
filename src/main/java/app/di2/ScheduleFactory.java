/*
 * Dagger factory that resolves a BelviLinStore and returns it typed as BelviLinState. The class
 * itself only holds the module and provider and delegates the work to the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.BelviLinState;
import app.store2.BelviLinStore;

/**
 * Supplies BelviLinState by passing a BelviLinStore through
 * InstanceBindings.bindBelviLinState.
 */
public final class ScheduleFactory implements Factory<BelviLinState> {
    private final InstanceBindings module;
    private final Provider<BelviLinStore> provider;

    public ScheduleFactory(InstanceBindings module, Provider<BelviLinStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ScheduleFactory create(InstanceBindings module, Provider<BelviLinStore> provider) {
        return new ScheduleFactory(module, provider);
    }

    public static BelviLinState provide(InstanceBindings module, BelviLinStore store) {
        // A null result from the module fails with a NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNull(module.bindBelviLinState(store));
    }

    @Override
    public BelviLinState get() {
        return provide(module, provider.get());
    }
}
