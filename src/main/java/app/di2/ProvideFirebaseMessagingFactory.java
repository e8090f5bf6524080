/*
 * Dagger factory for FirebaseMessaging that depends on a FirebaseApp provider, which a binding
 * such as ProvideFirebaseAppFactory can fill. get() resolves the app and calls
 * AppModule.provideFirebaseMessaging.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
    private final AppModule module;
    private final Provider<FirebaseApp> provider;

    public ProvideFirebaseMessagingFactory(AppModule module, Provider<FirebaseApp> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvideFirebaseMessagingFactory create(AppModule module, Provider<FirebaseApp> provider) {
        return new ProvideFirebaseMessagingFactory(module, provider);
    }

    public static FirebaseMessaging provide(AppModule module, FirebaseApp app) {
        // A null FirebaseMessaging from the module fails here with a NullPointerException.
        return Preconditions.checkNotNull(module.provideFirebaseMessaging(app));
    }

    @Override
    public FirebaseMessaging get() {
        return provide(module, provider.get());
    }
}
