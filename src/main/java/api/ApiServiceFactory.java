/*
 * Adapts a Dagger Provider of GeoServiceCoroutineStub into a Factory for BaladCoroutineApiImpl.
 * The static create wraps a provider for the injection graph. The static newInstance builds
 * directly from a ready stub.
 */
package api;

/**
 * Wraps the GeoServiceCoroutineStub in a new BaladCoroutineApiImpl on every get(); no instance is
 * cached here.
 */
public final class ApiServiceFactory implements dagger.internal.Factory<BaladCoroutineApiImpl> {
    /**
     * Queried again on every get(), so the stub each instance receives depends on how this
     * provider is scoped.
     */
    private final javax.inject.Provider<app.protocols.geo.GeoServiceCoroutineStub> apiProvider;

    public ApiServiceFactory(javax.inject.Provider<app.protocols.geo.GeoServiceCoroutineStub> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ApiServiceFactory create(javax.inject.Provider<app.protocols.geo.GeoServiceCoroutineStub> apiProvider) {
        return new ApiServiceFactory(apiProvider);
    }

    public static BaladCoroutineApiImpl newInstance(app.protocols.geo.GeoServiceCoroutineStub api) {
        return new BaladCoroutineApiImpl(api);
    }

    @Override
    public BaladCoroutineApiImpl get() {
        // The stub is resolved only at this point, not when the factory is built.
        return newInstance(this.apiProvider.get());
    }
}
