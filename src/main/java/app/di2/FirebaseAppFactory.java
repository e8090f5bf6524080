package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import android.content.Context;
import com.google.firebase.FirebaseApp;

/**
 * Supplies the FirebaseApp returned by AppModule.provideFirebaseAppSecondary for the given
 * Context. A Context is fetched on every get().
 */
public final class FirebaseAppFactory implements e_2<FirebaseApp> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public FirebaseAppFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    return provide(module, contextProvider.get());
  }

  public static FirebaseAppFactory create(AppModule module, a_2<Context> contextProvider) {
    return new FirebaseAppFactory(module, contextProvider);
  }

  public static FirebaseApp provide(AppModule instance, Context context) {
    return h_2.e(instance.provideFirebaseAppSecondary(context));
  }
}
