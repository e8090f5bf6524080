package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

/**
 * Supplies Gson from NetworkModule3.createGson; it needs no other dependency.
 */
public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule3 module;

    public GsonFactory(NetworkModule3 module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule3 module) {
        return new GsonFactory(module);
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static Gson provide(NetworkModule3 module) {
        return Preconditions.checkNotNull(module.createGson());
    }

    @Override
    public Gson get() {
        return provide(module);
    }
}
