/*
 * Adapts a Provider of BaladServiceStub into a Dagger Factory. The static create wraps the
 * provider for the injection graph. The static newInstance builds an instance from a ready stub
 * without any provider.
 */
package api;

/**
 * Builds an EventLogApiImpl, not a settings service, from the BaladServiceStub; each get() call
 * creates a new instance.
 */
public final class SettingsServiceFactory implements dagger.internal.Factory<EventLogApiImpl> {
    /**
     * Resolved anew on every get(), so the stub's sharing depends on this provider's scope.
     */
    private final javax.inject.Provider<app.protocols.geo.BaladServiceGrpc.BaladServiceStub> builderProvider;

    public SettingsServiceFactory(javax.inject.Provider<app.protocols.geo.BaladServiceGrpc.BaladServiceStub> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SettingsServiceFactory create(javax.inject.Provider<app.protocols.geo.BaladServiceGrpc.BaladServiceStub> builderProvider) {
        return new SettingsServiceFactory(builderProvider);
    }

    public static EventLogApiImpl newInstance(app.protocols.geo.BaladServiceGrpc.BaladServiceStub builder) {
        return new EventLogApiImpl(builder);
    }

    @Override
    public EventLogApiImpl get() {
        // The stub is fetched only here, when the instance is built.
        return newInstance(this.builderProvider.get());
    }
}
