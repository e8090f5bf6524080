/*
 * Each call arrives as an RxJava Single of a profile entity, so the three edits to the signed-in
 * profile each reply with a ProfileEntity, while reporting another user only signals completion or
 * failure.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity

/**
 * The signed-in user's profile, other users' public profiles and profile reports.
 */
interface ProfileRepository {
    fun getProfile(): Single<ProfileEntity>

    fun getGeneralProfile(userId: String): Single<GeneralProfileEntity>

    fun reportProfile(userId: String): Completable

    fun deleteProfileImage(): Single<ProfileEntity>

    fun saveProfile(updateProfileEntity: UpdateProfileEntity): Single<ProfileEntity>

    fun uploadProfileImage(path: String): Single<ProfileEntity>
}
