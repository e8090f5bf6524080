package app.core;

import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.useraccount.UserAccountEntity;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserAccountRepository {
    Completable a();

    Single<UserAuthEntity> b(String str, String str2);

    Single<SessionToken> c();

    Single<UserAccountEntity> d();

    Single<UserLoginResponse> e(String str);

    Single<Boolean> f();

    Single<UserAuthEntity> g(String str);
}
