/*
 * Supplies a FirebaseApp from AppModule.provideFirebaseAppSecondary, given a Context that get()
 * fetches anew from contextProvider on every call. provide throws NullPointerException if the
 * module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import com.google.firebase.FirebaseApp;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public FirebaseAppFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    return provide(module, contextProvider.get());
  }

  public static FirebaseAppFactory create(AppModule module, Provider<Context> contextProvider) {
    return new FirebaseAppFactory(module, contextProvider);
  }

  /**
   * Static, so it works without a factory instance; the Context argument goes straight to the
   * module.
   */
  public static FirebaseApp provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAppSecondary(context));
  }
}
