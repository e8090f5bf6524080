/*
 * Adapts HttpModule.createGson to Dagger's Factory interface; get() simply forwards to the static
 * provide with the stored module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

/**
 * Supplies Gson from HttpModule.createGson; it needs no other dependency.
 */
public final class GsonFactory implements Factory<Gson> {
    private final HttpModule module;

    public GsonFactory(HttpModule module) {
        this.module = module;
    }

    public static GsonFactory create(HttpModule module) {
        return new GsonFactory(module);
    }

    public static Gson provide(HttpModule module) {
        // A null Gson from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNull(module.createGson());
    }

    @Override
    public Gson get() {
        return provide(module);
    }
}
