/*
 * Exposes NavigationMusicRepositoryImpl as the NavigationMusicSource binding. get() fetches the
 * implementation from provider, and provideSession passes it to
 * NavigationBindingsModule.bindNavigationMusicSource. A null result is rejected with a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.NavigationMusicSource;
import app.data.repository.NavigationMusicRepositoryImpl;

public final class SessionFactory implements dagger.internal.Factory<NavigationMusicSource> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<NavigationMusicRepositoryImpl> provider;

  public SessionFactory(NavigationBindingsModule module,
      javax.inject.Provider<NavigationMusicRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationMusicSource provideSession(NavigationBindingsModule instance,
      NavigationMusicRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindNavigationMusicSource(impl));
  }

  public static SessionFactory create(NavigationBindingsModule module,
      javax.inject.Provider<NavigationMusicRepositoryImpl> provider) {
    return new SessionFactory(module, provider);
  }

  @Override
  public NavigationMusicSource get() {
    // Each call resolves provider and calls the module again; nothing is cached.
    return provideSession(module, provider.get());
  }
}
