/*
 * Registers an FCM token. The leading slash resolves against the host, so any path in the base URL
 * is dropped.
 */
package api

import io.reactivex.Single
import ir.obredex.domain.entity.config.FcmTokenEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FcmRegistrationApi {
    @POST("/api/fcm-reg/v2/")
    fun registerFcmToken(@Body body: FcmTokenEntity): Single<ResponseBody>
}
