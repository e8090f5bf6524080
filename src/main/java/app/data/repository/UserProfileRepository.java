/*
 * Forwards profile operations to the profile API and turns any failure into a domain exception
 * through errorMapper, leaving successful results untouched. Each public method pairs one API call
 * with its own private helper, and all six helpers do the same wrapping. uploadProfileImage first
 * packs the file at the given path into a multipart form part.
 */
package app.data.repository;

import api.ProfileApi;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import app.core.UserProfileGateway;

import app.mapper.DataErrorMapper;

import ir.obredex.domain.entity.GeneralProfileEntity;
import ir.obredex.domain.entity.useraccount.ProfileEntity;
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserProfileRepository implements UserProfileGateway {

    private ProfileApi profileApi;
    private DataErrorMapper errorMapper;

    public UserProfileRepository(ProfileApi profileApi, DataErrorMapper errorMapper) {
        this.profileApi = profileApi;
        this.errorMapper = errorMapper;
    }

    @Override
    public Single<ProfileEntity> getProfile() {
        return profileApi.getProfile()
                .onErrorResumeNext(e -> mapProfileError(e));
    }

    @Override
    public Single<GeneralProfileEntity> getGeneralProfile(String userId) {
        return profileApi.getProfileById(userId)
                .onErrorResumeNext(e -> mapProfileByIdError(e));
    }

    @Override
    public Completable reportProfile(String info) {
        return profileApi.deleteAccount(info)
                .onErrorResumeNext(e -> mapCompletableError(e));
    }

    @Override
    public Single<ProfileEntity> deleteProfileImage() {
        return profileApi.getCurrentProfile()
                .onErrorResumeNext(e -> mapCurrentProfileError(e));
    }

    @Override
    public Single<ProfileEntity> saveProfile(UpdateProfileEntity updateProfileEntity) {
        return profileApi.updateProfile(updateProfileEntity)
                .onErrorResumeNext(e -> mapUpdateError(e));
    }

    @Override
    public Single<ProfileEntity> uploadProfileImage(String path) {
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The part goes under the form field name file, carries the file's own name, and is typed
        // as an image of any subtype.
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        return profileApi.uploadAvatar(avatar)
                .onErrorResumeNext(e -> mapAvatarUploadError(e));
    }

    /**
     * The raw SingleSource return type lets the same helper shape fit the differing result types
     * of the Singles above.
     */
    private SingleSource mapProfileError(Throwable e) {
        return Single.error(errorMapper.toDomainException(e));
    }

    private SingleSource mapProfileByIdError(Throwable e) {
        return Single.error(errorMapper.toDomainException(e));
    }

    private SingleSource mapCurrentProfileError(Throwable e) {
        return Single.error(errorMapper.toDomainException(e));
    }

    /**
     * Completable counterpart, used by reportProfile, whose call returns no value.
     */
    private CompletableSource mapCompletableError(Throwable e) {
        return Completable.error(errorMapper.toDomainException(e));
    }

    private SingleSource mapUpdateError(Throwable e) {
        return Single.error(errorMapper.toDomainException(e));
    }

    private SingleSource mapAvatarUploadError(Throwable e) {
        return Single.error(errorMapper.toDomainException(e));
    }
}
