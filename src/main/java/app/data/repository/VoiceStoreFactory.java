/*
 * Dagger factory that wraps the SessionTokenStore from its provider in a new AuthStateAdapter on
 * each get().
 */
package app.data.repository;

import dagger.internal.Factory;

import api.SessionTokenStore;

import javax.inject.Provider;

public final class VoiceStoreFactory implements Factory<AuthStateAdapter> {

    private final Provider<SessionTokenStore> storeProvider;

    public VoiceStoreFactory(Provider<SessionTokenStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public AuthStateAdapter get() {
        return createStore(storeProvider.get());
    }

    public static VoiceStoreFactory create(Provider<SessionTokenStore> storeProvider) {
        return new VoiceStoreFactory(storeProvider);
    }

    /**
     * Builds the adapter from a store already in hand, without going through the provider.
     */
    public static AuthStateAdapter createStore(SessionTokenStore delegate) {
        return new AuthStateAdapter(delegate);
    }
}
