/*
 * Dagger factory for ProductMenuStore: it obtains a ProductMenuStoreImpl from its provider and
 * passes it through InstanceBindings.bindProductMenuStore, so consumers see only the interface
 * type.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.ProductMenuStore;
import app.store2.ProductMenuStoreImpl;

public final class BindProductMenuStoreFactory implements Factory<ProductMenuStore> {
    private final InstanceBindings module;
    private final Provider<ProductMenuStoreImpl> provider;

    public BindProductMenuStoreFactory(InstanceBindings module, Provider<ProductMenuStoreImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BindProductMenuStoreFactory create(InstanceBindings module, Provider<ProductMenuStoreImpl> provider) {
        return new BindProductMenuStoreFactory(module, provider);
    }

    public static ProductMenuStore provide(InstanceBindings module, ProductMenuStoreImpl store) {
        // checkNotNull makes a null result from the module fail with a NullPointerException at
        // this point.
        return Preconditions.checkNotNull(module.bindProductMenuStore(store));
    }

    @Override
    public ProductMenuStore get() {
        // Each call asks the provider again; this class holds no instance of its own.
        return provide(module, provider.get());
    }
}
