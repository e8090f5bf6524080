/*
 * Dagger factory that builds a DataErrorMapper around the Gson instance supplied by its provider.
 */
package app.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class GsonServiceFactory implements Factory<DataErrorMapper> {
    private final Provider<Gson> gsonProvider;

    public GsonServiceFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static GsonServiceFactory create(Provider<Gson> gsonProvider) {
        return new GsonServiceFactory(gsonProvider);
    }

    public static DataErrorMapper createService(Gson gson) {
        return new DataErrorMapper(gson);
    }

    /**
     * Fetches Gson from the provider on each call and wraps it in a new DataErrorMapper.
     */
    @Override public DataErrorMapper get() {
        return createService(gsonProvider.get());
    }
}
