/*
 * Declares the account session calls. They request a login code for a phone, log in with phone and
 * code or with a Google token, read the session token, login state and account details, and log
 * out, all asynchronously through RxJava.
 */
package app.core;

import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.useraccount.UserAccountEntity;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserAccountRepository {
    Completable logoutCompletable();

    Single<UserAuthEntity> login(String phone, String code);

    Single<SessionToken> getSessionToken();

    Single<UserAccountEntity> getUserAccountDetails();

    Single<UserLoginResponse> requestLoginCode(String phone);

    Single<Boolean> isLoggedIn();

    Single<UserAuthEntity> loginByGoogle(String googleToken);
}
