/*
 * Makes FirebaseAnalytics injectable. get() reads an Android Context from contextProvider and
 * passes it, with AppModule, to provide, which returns the result of
 * AppModule.provideFirebaseAnalytics. The factory keeps no instance, so whether callers share one
 * FirebaseAnalytics object depends on the module method and on any scoping around this factory.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provide(module, contextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FirebaseAnalytics provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics(context));
  }
}
