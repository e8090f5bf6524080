package api

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The signed-in user's profile and avatar, other users' public profiles and profile reports.
 */
interface ProfileApi {
    @GET("/api/profile/")
    fun getProfile(): Single<ProfileEntity>

    /**
     * The owner's own profile is asked with an empty id, at the profile's own address.
     */
    @GET("/api/profile/{user_id}")
    fun getProfileById(@Path("user_id") userId: String): Single<GeneralProfileEntity>

    @POST("/api/profile/{user_id}/report/")
    fun deleteAccount(@Path("user_id") userId: String): Completable

    @DELETE("/api/profile/avatar/")
    fun getCurrentProfile(): Single<ProfileEntity>

    @PUT("/api/profile/")
    fun updateProfile(@Body updateProfileEntity: UpdateProfileEntity): Single<ProfileEntity>

    @Multipart
    @POST("/api/profile/avatar/")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Single<ProfileEntity>
}
