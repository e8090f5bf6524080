package app.di2;

import api.SessionTokenStore;

import app.device.SessionStore;

/**
 * Module with one binding: a SessionStore handed out as SessionTokenStore.
 */
public class SessionTokenModule {
  // SessionStore is itself a SessionTokenStore, so it is handed out as is.
  protected SessionTokenStore adapt(SessionStore manager) {
    return manager;
  }
}
