/*
 * Exposes LogLocationRepositoryImpl as the LogLocationCounter binding. get() fetches the
 * implementation from provider, and provideResponse passes it to
 * NavigationBindingsModule.bindLogLocationCounter. A null result is rejected with a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.LogLocationCounter;
import app.data.repository.LogLocationRepositoryImpl;

public final class ResponseFactory implements dagger.internal.Factory<LogLocationCounter> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<LogLocationRepositoryImpl> provider;

  public ResponseFactory(NavigationBindingsModule module,
      javax.inject.Provider<LogLocationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LogLocationCounter provideResponse(NavigationBindingsModule instance,
      LogLocationRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindLogLocationCounter(impl));
  }

  public static ResponseFactory create(NavigationBindingsModule module,
      javax.inject.Provider<LogLocationRepositoryImpl> provider) {
    return new ResponseFactory(module, provider);
  }

  @Override
  public LogLocationCounter get() {
    // Each call resolves provider and calls the module again; nothing is kept between calls.
    return provideResponse(module, provider.get());
  }
}
