package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Supplies FirebaseAnalytics from AppModule.provideFirebaseAnalytics. A Context is fetched from
 * its provider on every get().
 */
public final class FirebaseAnalyticsFactory implements e_2<FirebaseAnalytics> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public FirebaseAnalyticsFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provide(module, contextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * The module result passes through h_2.e before it is returned.
   */
  public static FirebaseAnalytics provide(AppModule instance, Context context) {
    return h_2.e(instance.provideFirebaseAnalytics(context));
  }
}
