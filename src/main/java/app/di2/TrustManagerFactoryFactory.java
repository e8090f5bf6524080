/*
 * Supplies a javax.net.ssl TrustManagerFactory by passing an Android Context from its provider to
 * AppModule.provideTrustManagerFactory, through the static method of the same name. A null factory
 * from the module is rejected with an exception. Nothing is cached, so each get() call repeats the
 * module call.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import javax.net.ssl.TrustManagerFactory;

public final class TrustManagerFactoryFactory implements Factory<TrustManagerFactory> {
  private final AppModule module;

  private final Provider<Context> dependency;

  public TrustManagerFactoryFactory(AppModule module, Provider<Context> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public TrustManagerFactory get() {
    return provideTrustManagerFactory(module, dependency.get());
  }

  public static TrustManagerFactoryFactory create(
      AppModule module, Provider<Context> dependency) {
    return new TrustManagerFactoryFactory(module, dependency);
  }

  public static TrustManagerFactory provideTrustManagerFactory(
      AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTrustManagerFactory(context));
  }
}
