/*
 * Exposes the session store's validity stream as a flag provider by returning the store's subject
 * unchanged, keeping no state of its own.
 */
package app.data.repository;

import api.SessionTokenStore;

import app.core.FlagProvider;

import io.reactivex.subjects.Subject;

public class AuthStateAdapter implements FlagProvider {
    private final SessionTokenStore sessionStore;

    public AuthStateAdapter(SessionTokenStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    @Override
    public Subject<Boolean> observeSessionValid() {
        return sessionStore.observeSessionValid();
    }
}
