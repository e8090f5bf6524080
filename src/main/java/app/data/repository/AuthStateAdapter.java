package app.data.repository;

import api.SessionTokenStore;

import app.core.FlagProvider;

import L3.c_2;

/**
 * Exposes session validity as a flag by delegating to the session store.
 */
public class AuthStateAdapter implements FlagProvider {
    private final SessionTokenStore sessionStore;

    public AuthStateAdapter(SessionTokenStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public c_2<Boolean> observeSessionValid() {
        return sessionStore.observeSessionValid();
    }
}
