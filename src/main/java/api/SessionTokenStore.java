package api;

import L3.c_2;

import ir.obredex.domain.entity.SessionToken;

/**
 * Stores the session token and reports whether the session is valid.
 */
public interface SessionTokenStore {
    void saveSessionToken(SessionToken token);
    SessionToken getSessionToken();
    void removeSessionToken();
    void setSessionToken(SessionToken token);
    c_2<Boolean> observeSessionValid();
    boolean isSessionValid();
    void clearSession();
}
