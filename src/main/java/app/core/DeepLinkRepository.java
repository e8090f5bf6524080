package app.core;

import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity;

import O2.s_2;

public interface DeepLinkRepository {
    s_2<DeepLinkResponseEntity> a(String str);
}
