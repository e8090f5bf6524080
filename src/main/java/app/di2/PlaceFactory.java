/*
 * Adapts HttpModule.createFcmRegistrationApi to Dagger's Factory interface. It holds one provider
 * for ServiceUrls and one for Retrofit.Builder and resolves both on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.FcmRegistrationApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies FcmRegistrationApi by handing the service URLs and a Retrofit builder to
 * HttpModule.createFcmRegistrationApi.
 */
public final class PlaceFactory implements Factory<FcmRegistrationApi> {
    private final HttpModule module;
    private final Provider<ServiceUrls> provider;
    private final Provider<Retrofit.Builder> provider2;

    public PlaceFactory(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static PlaceFactory create(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        return new PlaceFactory(module, provider, provider2);
    }

    public static FcmRegistrationApi provide(HttpModule module, ServiceUrls serviceUrls, Retrofit.Builder retrofit) {
        // The module receives a Retrofit.Builder rather than a built Retrofit, and a null API from
        // it causes a NullPointerException here.
        return Preconditions.checkNotNull(module.createFcmRegistrationApi(serviceUrls, retrofit));
    }

    @Override
    public FcmRegistrationApi get() {
        // Java evaluates arguments left to right, so the ServiceUrls provider is called before the
        // Retrofit.Builder provider.
        return provide(module, provider.get(), provider2.get());
    }
}
