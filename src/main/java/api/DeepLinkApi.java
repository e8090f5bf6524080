/*
 * Retrofit contract for resolving deep links and fetching arbitrary files.
 */
package api;

import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity;

public interface DeepLinkApi {
    /**
     * The leading slash makes the path resolve from the host root of the base URL. The third part
     * has no name here, so its name comes from the MultipartBody.Part itself.
     */
    @retrofit2.http.POST("/gm-url")
    @retrofit2.http.Multipart
    io.reactivex.Single<DeepLinkResponseEntity> resolveDeepLink(
            @retrofit2.http.Part("url") okhttp3.RequestBody url,
            @retrofit2.http.Part("redirected_url") okhttp3.RequestBody redirectedUrl,
            @retrofit2.http.Part okhttp3.MultipartBody.Part deviceInfo);

    @retrofit2.http.GET
    retrofit2.Call<okhttp3.ResponseBody> downloadUrl(@retrofit2.http.Url String fileUrl);
}
