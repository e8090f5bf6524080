/*
 * Dagger factory that supplies PoiDetailsSource by taking a PoiPagePresenter from its provider and
 * passing it to InstanceBindings.bindPoiDetailsSource, with a null check on the result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.PoiDetailsSource;
import app.store2.PoiPagePresenter;

public final class ChartFactory implements Factory<PoiDetailsSource> {
    private final InstanceBindings module;
    private final Provider<PoiPagePresenter> provider;

    public ChartFactory(InstanceBindings module, Provider<PoiPagePresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ChartFactory create(InstanceBindings module, Provider<PoiPagePresenter> provider) {
        return new ChartFactory(module, provider);
    }

    public static PoiDetailsSource provide(InstanceBindings module, PoiPagePresenter presenter) {
        return Preconditions.checkNotNull(module.bindPoiDetailsSource(presenter));
    }

    @Override
    public PoiDetailsSource get() {
        // The presenter is resolved on every call, so whether consumers share one depends on the
        // provider's scope.
        return provide(module, provider.get());
    }
}
