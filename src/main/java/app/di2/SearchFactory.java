/*
 * Adapts HttpModule.createDeepLinkApi to Dagger's Factory interface; get() resolves ServiceUrls
 * and a Retrofit.Builder from two providers and hands both to the static provide.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import api.DeepLinkApi;
import app.maps.ServiceUrls;
import retrofit2.Retrofit;

/**
 * Supplies DeepLinkApi by handing the service URLs and a Retrofit builder to
 * HttpModule.createDeepLinkApi.
 */
public final class SearchFactory implements Factory<DeepLinkApi> {
    private final HttpModule module;
    private final Provider<ServiceUrls> provider;
    private final Provider<Retrofit.Builder> provider2;

    public SearchFactory(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static SearchFactory create(HttpModule module, Provider<ServiceUrls> provider, Provider<Retrofit.Builder> provider2) {
        return new SearchFactory(module, provider, provider2);
    }

    public static DeepLinkApi provide(HttpModule module, ServiceUrls serviceUrls, Retrofit.Builder retrofit) {
        // The module receives the builder rather than a built Retrofit, and a null API from it
        // raises a NullPointerException.
        return Preconditions.checkNotNull(module.createDeepLinkApi(serviceUrls, retrofit));
    }

    @Override
    public DeepLinkApi get() {
        // ServiceUrls is resolved before the builder, since Java evaluates arguments from left to
        // right.
        return provide(module, provider.get(), provider2.get());
    }
}
