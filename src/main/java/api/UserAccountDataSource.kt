package api

import io.reactivex.Single
import ir.obredex.domain.entity.LoginByGoogleRequest
import ir.obredex.domain.entity.UserRefreshTokenResponse
import ir.obredex.domain.entity.useraccount.UserAuthEntity
import ir.obredex.domain.entity.useraccount.UserAuthRequest
import ir.obredex.domain.entity.useraccount.UserLoginRequest
import ir.obredex.domain.entity.useraccount.UserLoginResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Account sign-in: a login code by phone, its verification under the temporary token, Google
 * sign-in, refreshing the session token and logging out. Tokens go out in the Authorization header.
 */
interface UserAccountDataSource {
    @POST("/api/auth/login/")
    fun requestLogin(@Body request: UserLoginRequest): Single<UserLoginResponse>

    @POST("/api/auth/verify/")
    fun authenticateUser(
        @Header("Authorization") tempAuthToken: String,
        @Body request: UserAuthRequest,
    ): Single<UserAuthEntity>

    @POST("/api/auth/google/")
    fun loginWithGoogle(@Body request: LoginByGoogleRequest): Single<UserAuthEntity>

    /**
     * Called synchronously from the token refresher, which runs inside the HTTP client's own
     * authentication step.
     */
    @POST("/api/auth/refresh/")
    fun refreshToken(@Header("Authorization") refreshToken: String): Call<UserRefreshTokenResponse>

    @POST("/api/auth/logout/")
    fun logout(@Header("Authorization") accessToken: String?): Single<ResponseBody>
}
