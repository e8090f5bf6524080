/*
 * Adapts HttpModule.createWalkingRouteApi to Dagger's Factory interface. It keeps one provider for
 * ServiceUrls and one for Retrofit.Builder and resolves both on every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.WalkingRouteApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies WalkingRouteApi by handing the service URLs and a Retrofit builder to
 * HttpModule.createWalkingRouteApi.
 */
public final class SettingsFactory implements Factory<WalkingRouteApi> {
    private final HttpModule module;
    private final Provider<ServiceUrls> provider;
    private final Provider<Retrofit.Builder> provider2;

    public SettingsFactory(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static SettingsFactory create(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        return new SettingsFactory(module, provider, provider2);
    }

    public static WalkingRouteApi provide(HttpModule module, ServiceUrls serviceUrls, Retrofit.Builder retrofit) {
        // checkNotNull throws a NullPointerException if the module yields no WalkingRouteApi; the
        // module is given the unbuilt builder.
        return Preconditions.checkNotNull(module.createWalkingRouteApi(serviceUrls, retrofit));
    }

    @Override
    public WalkingRouteApi get() {
        // Left-to-right argument evaluation calls the ServiceUrls provider before the
        // Retrofit.Builder provider.
        return provide(module, provider.get(), provider2.get());
    }
}
