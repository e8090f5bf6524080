package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Supplies FirebaseMessaging through AppModule.provideFirebaseMessagingSecondary for whichever
 * FirebaseApp the provider returns. The app is requested again on each get().
 */
public final class FirebaseMessagingFactory implements e_2<FirebaseMessaging> {
  private final AppModule module;

  private final a_2<FirebaseApp> appProvider;

  public FirebaseMessagingFactory(AppModule module, a_2<FirebaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseMessaging get() {
    return provide(module, appProvider.get());
  }

  public static FirebaseMessagingFactory create(AppModule module,
      a_2<FirebaseApp> appProvider) {
    return new FirebaseMessagingFactory(module, appProvider);
  }

  public static FirebaseMessaging provide(AppModule instance, FirebaseApp app) {
    return h_2.e(instance.provideFirebaseMessagingSecondary(app));
  }
}
