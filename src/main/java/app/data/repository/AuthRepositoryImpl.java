/*
 * Implements the account repository on top of a remote account data source and local preference
 * stores. It supports a two-step phone login, a token-based login, account lookups and logout.
 * requestLoginCode stores a temporary token type and token in the user preferences. login reads
 * that pair when it is subscribed, sends it with the phone and code, and on success replaces it
 * with the profile and a full session token. Failures of each remote call become domain exceptions
 * through the error mapper, and logout clears every local store before handing the old access
 * token to a background worker.
 */
package app.data.repository;

import api.UserAccountDataSource;
import api.SessionTokenStore;

import app.analytics.DeviceInfo;
import app.core.UserAccountRepository;
import app.mapper.DataErrorMapper;
import app.preferences.PendingSettingsPreferences;
import app.preferences.UserPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import androidx.work.Data;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ir.obredex.domain.entity.LoginByGoogleRequest;
import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.useraccount.ProfileEntity;
import ir.obredex.domain.entity.useraccount.UserAccountEntity;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserAuthRequest;
import ir.obredex.domain.entity.useraccount.UserLoginRequest;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;
import ir.obredex.infrastructure.workmanager.LogoutWorker;

public class AuthRepositoryImpl implements UserAccountRepository {

    /**
     * Remote source for the phone login, authentication and token login calls; its failures are
     * passed to errorMapper.
     */
    private final UserAccountDataSource authApi;
    private final DataErrorMapper errorMapper;
    /**
     * Holds the temporary token pair between the two login steps, plus the saved profile and phone
     * number.
     */
    private final UserPreferences profileStore;
    /**
     * Holds the session token; its validity decides the logged-in answers given by this class.
     */
    private final SessionTokenStore sessionStore;

    /**
     * Touched only by logout, which drops its pending keys together with the session.
     */
    private PendingSettingsPreferences accountStore;
    /**
     * Supplies the unique id passed to the logout worker.
     */
    private DeviceInfo deviceIdProvider;

    AuthRepositoryImpl(
            UserAccountDataSource userAccountDataSource,
            DataErrorMapper errorMapper,
            UserPreferences userPreferences,
            SessionTokenStore sessionTokenStore,
            PendingSettingsPreferences accountPreferenceStorage,
            DeviceInfo deviceIdProvider
    ) {
        this.authApi = userAccountDataSource;
        this.errorMapper = errorMapper;
        this.profileStore = userPreferences;
        this.sessionStore = sessionTokenStore;
        this.accountStore = accountPreferenceStorage;
        this.deviceIdProvider = deviceIdProvider;
    }

    /**
     * Sends a login request for the phone number and keeps the returned temporary token.
     *
     * @param phone input phone number as a String
     * @return token type and auth token of the login response as a Single
     */
    @Override
    public Single<UserLoginResponse> requestLoginCode(String phone) {
        // The request is built from the phone alone. Error mapping comes before doOnSuccess, so
        // the temporary pair is stored only when the call succeeds. An exception thrown while
        // storing it reaches the subscriber without going through the mapper.
        return authApi.requestLogin(buildLoginRequest(phone))
                .onErrorResumeNext(this::mapLoginError)
                .doOnSuccess(this::saveLoginResponse);
    }

    private UserLoginRequest buildLoginRequest(String phone) {
        return new UserLoginRequest(phone);
    }

    private SingleSource<UserLoginResponse> mapLoginError(Throwable error) {
        return Single.error(errorMapper.toDomainException(error));
    }

    /**
     * Both values must stay stored until login runs, because login rebuilds its header from them.
     */
    private void saveLoginResponse(UserLoginResponse response) {
        profileStore.setTempTokenType(response.getTokenType());
        profileStore.setTempAuthToken(response.getAuthToken());
    }

    @Override
    public Single<UserAuthEntity> login(String phone, String code) {
        // fromCallable delays reading the temporary pair until subscription, so login must be
        // subscribed after requestLoginCode has succeeded. The mapper covers failures of both the
        // read and the remote call, and saving runs only on success.
        return Single.fromCallable(this::getFullName)
                .flatMap(tempBasicFormatAuthToken -> authenticate(phone, code, tempBasicFormatAuthToken))
                .onErrorResumeNext(this::mapAuthError)
                .doOnSuccess(this::saveProfileSession);
    }

    /**
     * Joins the stored token type and token with one space: type "T" and token "x1" give "T x1".
     * authenticate passes this string to the data source as the first argument.
     */
    private String getFullName() {
        return profileStore.getTempTokenType() + " " + profileStore.getTempAuthToken();
    }

    private SingleSource<UserAuthEntity> authenticate(
            String phone,
            String code,
            String tempBasicFormatAuthToken
    ) {
        return authApi.authenticateUser(
                tempBasicFormatAuthToken,
                buildAuthRequest(phone, code)
        );
    }

    private UserAuthRequest buildAuthRequest(String phone, String code) {
        return new UserAuthRequest(phone, code);
    }

    private SingleSource<UserAuthEntity> mapAuthError(Throwable error) {
        return Single.error(errorMapper.toDomainException(error));
    }

    /**
     * Clears the temporary pair first so it cannot be reused for another login, then stores the
     * profile and the session token built from the response.
     */
    private void saveProfileSession(UserAuthEntity userAuthEntity) {
        profileStore.setTempTokenType("");
        profileStore.setTempAuthToken("");
        profileStore.setProfile(userAuthEntity.getProfile());
        sessionStore.saveSessionToken(toSessionToken(userAuthEntity));
    }

    /**
     * Copies access token, refresh token, token type and account device id into the stored session
     * shape, in the constructor's order.
     */
    private SessionToken toSessionToken(UserAuthEntity userAuthEntity) {
        return new SessionToken(
                userAuthEntity.getAccessToken(),
                userAuthEntity.getRefreshToken(),
                userAuthEntity.getTokenType(),
                userAuthEntity.getAccountDeviceId()
        );
    }

    /**
     * Returns the logged-in account details, or logged-out details when there is no valid session.
     */
    @Override
    public Single<UserAccountEntity> getUserAccountDetails() {
        // Runs the lookup at subscription time, so each subscription reads the current stores.
        return Single.fromCallable(this::getUserAccount);
    }

    private UserAccountEntity getUserAccount() {
        // Without a valid session the stored profile is never read.
        if (!sessionStore.isSessionValid()) {
            return UserAccountEntity.createLoggedOutUserAccountDetails();
        }

        ProfileEntity profileEntity = profileStore.getProfile();
        return UserAccountEntity.createLoggedInUserAccountDetails(
                getSafeProfile(profileEntity)
        );
    }

    /**
     * Used when the session is valid but no profile is stored: a placeholder with an empty name
     * and the stored phone number. This way the logged-in details never carry a null profile.
     */
    private ProfileEntity getSafeProfile(ProfileEntity profileEntity) {
        return profileEntity != null ?
                profileEntity :
                new ProfileEntity("", profileStore.getPhoneNumber(), null, false, null, null);
    }

    @Override
    public Single<Boolean> isLoggedIn() {
        // Evaluated per subscription, so the answer reflects the session store at that moment.
        return Single.fromCallable(sessionStore::isSessionValid);
    }

    @Override
    public Single<SessionToken> getSessionToken() {
        return Single.fromCallable(sessionStore::getSessionToken);
    }

    /**
     * Clears the stored session and account data and schedules the logout worker.
     */
    @Override
    public Completable logoutCompletable() {
        return Completable.fromAction(this::logout);
    }

    private void logout() {
        // The token is read before clearSession because the worker still needs the access token
        // that the clear drops.
        SessionToken sessionToken = sessionStore.getSessionToken();
        // Local state is cleared before the worker is enqueued. A failure while enqueuing still
        // leaves the stores cleared and surfaces as the Completable's error.
        sessionStore.clearSession();
        profileStore.clear();
        accountStore.clearPendingKeys();
        scheduleLogoutWorker(sessionToken);
    }

    private void scheduleLogoutWorker(
            SessionToken sessionToken
    ) {
        // The worker receives two strings as input data: the header-formatted access token and the
        // device's public unique id.
        Data.Builder inputDataBuilder = new Data.Builder();
        inputDataBuilder.putString("KEY_FORMATTED_ACCESS_TOKEN", sessionToken.getHeaderFormattedAccessToken());
        inputDataBuilder.putString("KEY_FORMATTED_DEVICE_ID", deviceIdProvider.getPublicUniqueId());

        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LogoutWorker.class)
                .addTag("LOGOUT_WORKER")
                .setInputData(inputDataBuilder.build())
                .build();

        // Enqueued as unique work named LOGOUT_WORKER with KEEP. While an earlier request under
        // that name is unfinished, the new one is dropped rather than added.
        WorkManager.getInstance().enqueueUniqueWork(
                "LOGOUT_WORKER",
                ExistingWorkPolicy.KEEP,
                request
        );
    }


    @Override
    public Single<UserAuthEntity> loginByGoogle(String googleToken) {
        // Uses the same error mapping as the phone login. On success the profile and session token
        // are saved directly, without the temporary pair.
        return authApi.loginWithGoogle(new LoginByGoogleRequest(googleToken))
                .onErrorResumeNext(this::mapGoogleLoginError)
                .doOnSuccess(this::saveAuthEntity);
    }

    /**
     * Unlike saveProfileSession, this leaves the temporary token pair as it is.
     */
    private void saveAuthEntity(UserAuthEntity userAuthEntity) {
        profileStore.setProfile(userAuthEntity.getProfile());
        sessionStore.saveSessionToken(toSessionToken(userAuthEntity));
    }


    private SingleSource<UserAuthEntity> mapGoogleLoginError(Throwable error) {
        return Single.error(errorMapper.toDomainException(error));
    }
}
