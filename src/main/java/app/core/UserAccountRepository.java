package app.core;

import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.useraccount.UserAccountEntity;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;

import O2.b_2;
import O2.s_2;

public interface UserAccountRepository {
    b_2 logoutCompletable();

    s_2<UserAuthEntity> login(String str, String str2);

    s_2<SessionToken> getSession();

    s_2<UserAccountEntity> getUserAccountDetails();

    s_2<UserLoginResponse> requestLoginCode(String str);

    s_2<Boolean> isLoggedIn();

    s_2<UserAuthEntity> loginByGoogle(String str);
}
