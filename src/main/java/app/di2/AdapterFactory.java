package app.di2;

import dagger.internal.Preconditions;

import api.SessionTokenStore;

import app.device.SessionStore;

/**
 * Supplies SessionTokenStore through NetworkModule2.adapt, which returns the SessionStore it is
 * given.
 */
public final class AdapterFactory implements dagger.internal.Factory<SessionTokenStore> {
  private final NetworkModule2 module;

  private final javax.inject.Provider<SessionStore> provider;

  public AdapterFactory(NetworkModule2 module, javax.inject.Provider<SessionStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdapterFactory create(NetworkModule2 module,
      javax.inject.Provider<SessionStore> provider) {
    return new AdapterFactory(module, provider);
  }

  public static SessionTokenStore provideAdapter(NetworkModule2 instance,
      SessionStore manager) {
    return Preconditions.checkNotNullFromProvides(instance.adapt(manager));
  }

  @Override
  public SessionTokenStore get() {
    return provideAdapter(module, provider.get());
  }
}
