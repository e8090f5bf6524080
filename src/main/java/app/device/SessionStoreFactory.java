/*
 * Dagger factory that creates a new SessionStore around a SessionPreferences from the provider on
 * each get(); create and newInstance build the factory or the store directly.
 */
package app.device;

import javax.inject.Provider;

import app.preferences.SessionPreferences;

public final class SessionStoreFactory implements dagger.internal.Factory<SessionStore> {
  private final Provider<SessionPreferences> settingsProvider;

  public SessionStoreFactory(Provider<SessionPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionStore get() {
    // The provider is queried per call, so whether stores share preferences depends on its
    // scoping.
    return newInstance(settingsProvider.get());
  }

  public static SessionStoreFactory create(Provider<SessionPreferences> settingsProvider) {
    return new SessionStoreFactory(settingsProvider);
  }

  public static SessionStore newInstance(SessionPreferences settings) {
    return new SessionStore(settings);
  }
}
