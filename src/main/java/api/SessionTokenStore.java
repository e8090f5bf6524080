/*
 * Contract for holding a SessionToken and reporting whether the session is valid, either as a
 * boolean or as an observable stream.
 */
package api;

import io.reactivex.subjects.Subject;

import ir.obredex.domain.entity.SessionToken;

public interface SessionTokenStore {
    void saveSessionToken(SessionToken token);
    SessionToken getSessionToken();
    void removeSessionToken();
    void setSessionToken(SessionToken token);
    /**
     * Returns a Subject, so holders can both subscribe to validity changes and push new values.
     */
    Subject<Boolean> observeSessionValid();
    boolean isSessionValid();
    void clearSession();
}
