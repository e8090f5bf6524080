/*
 * Each get() call resolves both providers and passes the values, store first and refresher second,
 * to HttpModule.createSessionInterceptor through the static provideCoordinator. The factory keeps
 * no result, so whether repeated get() calls share one interceptor depends only on the module and
 * the providers. A null interceptor is rejected with an exception.
 */
package app.di2;

import api.SessionTokenStore;
import api.TokenRefresher;
import app.http.tracing.SessionInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SessionInterceptor, built by the module from a session token store and a token refresher.
 */
public final class CoordinatorFactory implements Factory<SessionInterceptor> {
  private final HttpModule module;

  private final Provider<SessionTokenStore> dependency;

  private final Provider<TokenRefresher> extraDependency;

  public CoordinatorFactory(
      HttpModule module,
      Provider<SessionTokenStore> dependency,
      Provider<TokenRefresher> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public SessionInterceptor get() {
    // Both providers are resolved before the module call, so a failure in either one prevents the
    // interceptor from being created.
    return provideCoordinator(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static CoordinatorFactory create(
      HttpModule module,
      Provider<SessionTokenStore> dependency,
      Provider<TokenRefresher> extraDependency) {
    return new CoordinatorFactory(module, dependency, extraDependency);
  }

  public static SessionInterceptor provideCoordinator(
      HttpModule instance,
      SessionTokenStore tokenStore,
      TokenRefresher tokenRefresher) {
    return Preconditions.checkNotNullFromProvides(
        instance.createSessionInterceptor(tokenStore, tokenRefresher));
  }
}
