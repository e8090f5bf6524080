package api;

/**
 * Builds an EventLogApiImpl, not a settings service, from the GeoServiceStub; each get() call
 * creates a new instance.
 */
public final class SettingsServiceFactory implements dagger.internal.Factory<EventLogApiImpl> {
    private final javax.inject.Provider<app.protocols.geo.GeoServiceGrpc.GeoServiceStub> builderProvider;

    public SettingsServiceFactory(javax.inject.Provider<app.protocols.geo.GeoServiceGrpc.GeoServiceStub> builderProvider) {
        this.builderProvider = builderProvider;
    }

    public static SettingsServiceFactory create(javax.inject.Provider<app.protocols.geo.GeoServiceGrpc.GeoServiceStub> builderProvider) {
        return new SettingsServiceFactory(builderProvider);
    }

    public static EventLogApiImpl newInstance(app.protocols.geo.GeoServiceGrpc.GeoServiceStub builder) {
        return new EventLogApiImpl(builder);
    }

    @Override
    public EventLogApiImpl get() {
        return newInstance(this.builderProvider.get());
    }
}
