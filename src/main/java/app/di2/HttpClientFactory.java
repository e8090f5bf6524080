/*
 * Adapts AppModule.provideClientIds to Dagger's Factory interface; get() forwards to the static
 * provide with the stored module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.maps.ClientIds;

/**
 * Supplies ClientIds from AppModule.provideClientIds; it needs no other dependency.
 */
public final class HttpClientFactory implements Factory<ClientIds> {
    private final AppModule module;

    public HttpClientFactory(AppModule module) {
        this.module = module;
    }

    public static HttpClientFactory create(AppModule module) {
        return new HttpClientFactory(module);
    }

    public static ClientIds provide(AppModule module) {
        // checkNotNull rejects a null ClientIds from the module with a NullPointerException.
        return Preconditions.checkNotNull(module.provideClientIds());
    }

    @Override
    public ClientIds get() {
        return provide(module);
    }
}
