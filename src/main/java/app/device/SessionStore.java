/*
 * Keeps a session token's four fields in SessionPreferences and reports validity from the stored
 * access token alone. setSessionToken and saveSessionToken write the same fields, and
 * getSessionToken rebuilds a token from them. Only removeSessionToken pushes false to observers;
 * clearSession wipes storage without emitting.
 */
package app.device;

import android.text.TextUtils;

import app.preferences.SessionPreferences;

import api.SessionTokenStore;

import ir.obredex.domain.entity.SessionToken;

public class SessionStore implements SessionTokenStore {

    private SessionPreferences tokenStorage;
    /**
     * A PublishSubject replays nothing, so observers see only removals made after they subscribe;
     * no path here emits true.
     */
    private io.reactivex.subjects.PublishSubject<Boolean> loggedInSubject;

    public SessionStore(SessionPreferences TokenStorage) {
        tokenStorage = TokenStorage;
        loggedInSubject = io.reactivex.subjects.PublishSubject.create();
    }

    @Override
    public boolean isSessionValid() {
        // TextUtils.isEmpty treats null and "" alike, so a missing access token counts as no
        // session; the other three fields are not checked.
        return !TextUtils.isEmpty(tokenStorage.getAccessToken());
    }

    @Override
    public io.reactivex.subjects.Subject<Boolean> observeSessionValid() {
        return loggedInSubject;
    }

    @Override
    public void setSessionToken(SessionToken token) {
        tokenStorage.setAccessToken(token.getAccessToken());
        tokenStorage.setRefreshToken(token.getRefreshToken());
        tokenStorage.setTokenType(token.getTokenType());
        tokenStorage.setAccountDeviceId(token.getAccountDeviceId());
    }

    @Override
    public void removeSessionToken() {
        tokenStorage.clear();
        // Storage is cleared before the emit, so an observer reacting to false already reads empty
        // fields.
        loggedInSubject.onNext(false);
    }

    @Override
    public SessionToken getSessionToken() {
        return new SessionToken(tokenStorage.getAccessToken(),
                tokenStorage.getRefreshToken(),
                tokenStorage.getTokenType(),
                tokenStorage.getAccountDeviceId());
    }

    @Override
    public void saveSessionToken(SessionToken token) {
        tokenStorage.setAccessToken(token.getAccessToken());
        tokenStorage.setRefreshToken(token.getRefreshToken());
        tokenStorage.setTokenType(token.getTokenType());
        tokenStorage.setAccountDeviceId(token.getAccountDeviceId());
    }

    @Override
    public void clearSession() {
        tokenStorage.clear();
    }
}
