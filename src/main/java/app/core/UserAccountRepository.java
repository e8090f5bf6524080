package app.core;

import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.useraccount.UserAccountEntity;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserAccountRepository {
    Completable logoutCompletable();

    Single<UserAuthEntity> login(String str, String str2);

    Single<SessionToken> getSession();

    Single<UserAccountEntity> getUserAccountDetails();

    Single<UserLoginResponse> requestLoginCode(String str);

    Single<Boolean> isLoggedIn();

    Single<UserAuthEntity> loginByGoogle(String str);
}
