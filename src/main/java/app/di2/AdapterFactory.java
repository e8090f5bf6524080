package app.di2;

import C2.h_2;

import api.SessionTokenStore;

import app.device.SessionStore;

/**
 * Supplies SessionTokenStore through NetworkModule2.adapt, which returns the SessionStore it is
 * given.
 */
public final class AdapterFactory implements C2.e_2<SessionTokenStore> {
  private final NetworkModule2 module;

  private final Ma.a_2<SessionStore> provider;

  public AdapterFactory(NetworkModule2 module, Ma.a_2<SessionStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdapterFactory create(NetworkModule2 module,
      Ma.a_2<SessionStore> provider) {
    return new AdapterFactory(module, provider);
  }

  public static SessionTokenStore provideAdapter(NetworkModule2 instance,
      SessionStore manager) {
    return h_2.e(instance.adapt(manager));
  }

  @Override
  public SessionTokenStore get() {
    return provideAdapter(module, provider.get());
  }
}
