/*
 * Dagger factory for PoiReviewsContract: get() pulls a PoiReviewsStore from its provider and hands
 * it to InstanceBindings.bindPoiReviewsContract. The static provide lets generated code do the
 * same without a factory instance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.PoiReviewsStore;
import app.store2.PoiReviewsContract;

public final class AddressFactory implements Factory<PoiReviewsContract> {
    private final InstanceBindings module;
    private final Provider<PoiReviewsStore> provider;

    public AddressFactory(InstanceBindings module, Provider<PoiReviewsStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AddressFactory create(InstanceBindings module, Provider<PoiReviewsStore> provider) {
        return new AddressFactory(module, provider);
    }

    public static PoiReviewsContract provide(InstanceBindings module, PoiReviewsStore source) {
        return Preconditions.checkNotNull(module.bindPoiReviewsContract(source));
    }

    @Override
    public PoiReviewsContract get() {
        // Nothing is cached here, so each get() asks the provider again; reuse depends on how that
        // provider is scoped.
        return provide(module, provider.get());
    }
}
