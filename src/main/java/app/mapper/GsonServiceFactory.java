package app.mapper;

import C2.e_2;

import Ma.a_2;

import com.google.gson.Gson;

public final class GsonServiceFactory implements e_2<DataErrorMapper> {
    private final a_2<Gson> gsonProvider;

    public GsonServiceFactory(a_2<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static GsonServiceFactory create(a_2<Gson> gsonProvider) {
        return new GsonServiceFactory(gsonProvider);
    }

    public static DataErrorMapper createService(Gson gson) {
        return new DataErrorMapper(gson);
    }

    /**
     * Asks the Gson provider again on every call and wraps the result in a new DataErrorMapper.
     */
    @Override public DataErrorMapper get() {
        return createService(gsonProvider.get());
    }
}
