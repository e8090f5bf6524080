/*
 * Adapts HttpModule.createGalleryApi to Dagger's Factory interface; get() resolves ServiceUrls and
 * a Retrofit.Builder and passes both to the static provide. The GalleryApi here is api.GalleryApi,
 * a different type from the app.core.GalleryApi bound in NavigationBindingsModule.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.GalleryApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies GalleryApi by handing the service URLs and a Retrofit builder to
 * HttpModule.createGalleryApi.
 */
public final class TrafficFactory implements Factory<GalleryApi> {
    private final HttpModule module;
    private final Provider<ServiceUrls> provider;
    private final Provider<Retrofit.Builder> provider2;

    public TrafficFactory(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static TrafficFactory create(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        return new TrafficFactory(module, provider, provider2);
    }

    public static GalleryApi provide(HttpModule module, ServiceUrls serviceUrls, Retrofit.Builder retrofit) {
        // A null API from the module raises a NullPointerException; the module is handed the
        // builder, not a built Retrofit.
        return Preconditions.checkNotNull(module.createGalleryApi(serviceUrls, retrofit));
    }

    @Override
    public GalleryApi get() {
        return provide(module, provider.get(), provider2.get());
    }
}
