package app.di2;

import C2.h_2;

import app.core.NavigationMusicSource;
import app.data.repository.NavigationMusicRepositoryImpl;

/**
 * Exposes NavigationMusicRepositoryImpl as NavigationMusicSource through
 * NavigationBindingsModule.bindNavigationMusicSource.
 */
public final class SessionFactory implements C2.e_2<NavigationMusicSource> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<NavigationMusicRepositoryImpl> provider;

  public SessionFactory(NavigationBindingsModule module,
      Ma.a_2<NavigationMusicRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationMusicSource provideSession(NavigationBindingsModule instance,
      NavigationMusicRepositoryImpl impl) {
    return h_2.e(instance.bindNavigationMusicSource(impl));
  }

  public static SessionFactory create(NavigationBindingsModule module,
      Ma.a_2<NavigationMusicRepositoryImpl> provider) {
    return new SessionFactory(module, provider);
  }

  @Override
  public NavigationMusicSource get() {
    return provideSession(module, provider.get());
  }
}
