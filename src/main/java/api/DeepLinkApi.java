package api;

import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity;

public interface DeepLinkApi {
    @dc.o_2("/gm-url")
    @dc.l_2
    O2.s_2<DeepLinkResponseEntity> resolveDeepLink(
            @dc.q_2("url") okhttp3.C_2 url,
            @dc.q_2("redirected_url") okhttp3.C_2 redirectedUrl,
            @dc.q_2 okhttp3.x_2.b_2 deviceInfo);

    /**
     * downloadUrl has no fixed path; the address comes only from fileUrl.
     */
    @dc.f_2
    Zb.a_2<okhttp3.E_2> downloadUrl(@dc.y_2 String fileUrl);
}
