package app.device;

import Ma.a_2;

import app.preferences.SessionPreferences;

public final class SessionStoreFactory implements C2.e_2<SessionStore> {
  private final a_2<SessionPreferences> settingsProvider;

  public SessionStoreFactory(a_2<SessionPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call builds a new SessionStore over the SessionPreferences that settingsProvider supplies
   * at that moment.
   */
  @Override
  public SessionStore get() {
    return newInstance(settingsProvider.get());
  }

  public static SessionStoreFactory create(a_2<SessionPreferences> settingsProvider) {
    return new SessionStoreFactory(settingsProvider);
  }

  public static SessionStore newInstance(SessionPreferences settings) {
    return new SessionStore(settings);
  }
}
