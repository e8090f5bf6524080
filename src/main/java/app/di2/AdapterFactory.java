/*
 * Hands out a SessionTokenStore on request. get() pulls a SessionStore from provider and passes
 * it, with module, to provideAdapter, which calls SessionTokenModule.adapt. In SessionTokenModule
 * itself adapt returns its argument, so the store handed out is the very SessionStore the provider
 * gave.
 */
package app.di2;

import dagger.internal.Preconditions;

import api.SessionTokenStore;

import app.device.SessionStore;

/**
 * Supplies SessionTokenStore through SessionTokenModule.adapt, which returns the SessionStore it is
 * given.
 */
public final class AdapterFactory implements dagger.internal.Factory<SessionTokenStore> {
  private final SessionTokenModule module;

  private final javax.inject.Provider<SessionStore> provider;

  public AdapterFactory(SessionTokenModule module, javax.inject.Provider<SessionStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdapterFactory create(SessionTokenModule module,
      javax.inject.Provider<SessionStore> provider) {
    return new AdapterFactory(module, provider);
  }

  public static SessionTokenStore provideAdapter(SessionTokenModule instance,
      SessionStore manager) {
    // If adapt returns null, for example because it passed on a null SessionStore,
    // checkNotNullFromProvides throws a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.adapt(manager));
  }

  @Override
  public SessionTokenStore get() {
    return provideAdapter(module, provider.get());
  }
}
