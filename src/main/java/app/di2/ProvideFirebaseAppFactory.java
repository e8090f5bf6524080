/*
 * Dagger factory for FirebaseApp: get() resolves a Context and passes it to
 * AppModule.provideFirebaseApp via the static provide, which null-checks the result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import com.google.firebase.FirebaseApp;

public final class ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
    private final AppModule module;
    private final Provider<Context> provider;

    public ProvideFirebaseAppFactory(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideFirebaseAppFactory create(AppModule module, Provider<Context> provider) {
        return new ProvideFirebaseAppFactory(module, provider);
    }

    public static FirebaseApp provide(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideFirebaseApp(context));
    }

    @Override
    public FirebaseApp get() {
        // The Context is resolved on each call; this class caches neither it nor the FirebaseApp.
        return provide(module, provider.get());
    }
}
