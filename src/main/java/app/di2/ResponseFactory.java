package app.di2;

import C2.h_2;

import app.core.LogLocationCounter;
import app.data.repository.LogLocationRepositoryImpl;

/**
 * Binds LogLocationCounter to the LogLocationRepositoryImpl from provider, through
 * NavigationBindingsModule.bindLogLocationCounter.
 */
public final class ResponseFactory implements C2.e_2<LogLocationCounter> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<LogLocationRepositoryImpl> provider;

  public ResponseFactory(NavigationBindingsModule module,
      Ma.a_2<LogLocationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LogLocationCounter provideResponse(NavigationBindingsModule instance,
      LogLocationRepositoryImpl impl) {
    return h_2.e(instance.bindLogLocationCounter(impl));
  }

  public static ResponseFactory create(NavigationBindingsModule module,
      Ma.a_2<LogLocationRepositoryImpl> provider) {
    return new ResponseFactory(module, provider);
  }

  @Override
  public LogLocationCounter get() {
    return provideResponse(module, provider.get());
  }
}
