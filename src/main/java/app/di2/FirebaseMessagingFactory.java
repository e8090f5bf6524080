/*
 * Supplies FirebaseMessaging by passing a FirebaseApp from appProvider to
 * AppModule.provideFirebaseMessagingSecondary. provide then rejects a null result with
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final AppModule module;

  /**
   * Read on every get(), and its FirebaseApp is passed unchanged to the module.
   */
  private final Provider<FirebaseApp> appProvider;

  public FirebaseMessagingFactory(AppModule module, Provider<FirebaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseMessaging get() {
    return provide(module, appProvider.get());
  }

  public static FirebaseMessagingFactory create(AppModule module,
      Provider<FirebaseApp> appProvider) {
    return new FirebaseMessagingFactory(module, appProvider);
  }

  public static FirebaseMessaging provide(AppModule instance, FirebaseApp app) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessagingSecondary(app));
  }
}
