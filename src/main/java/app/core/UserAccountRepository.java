package app.core;

import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.useraccount.UserAccountEntity;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;

import O2.b_2;
import O2.s_2;

public interface UserAccountRepository {
    b_2 a();

    s_2<UserAuthEntity> b(String str, String str2);

    s_2<SessionToken> c();

    s_2<UserAccountEntity> d();

    s_2<UserLoginResponse> e(String str);

    s_2<Boolean> f();

    s_2<UserAuthEntity> g(String str);
}
