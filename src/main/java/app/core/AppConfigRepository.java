/*
 * Declares the contract for app configuration data. It covers push-token registration and checks,
 * login state, voice settings and voice packages, single stored values of several primitive types,
 * the last map position, and the remote app configuration with its cached copy. Most writes return
 * an RxJava Completable and most reads a Single, so an implementation can do the work off the
 * caller's thread and report failure through the stream. The plain return types answer at the call
 * itself. Voice choice is split across current, selected, by-id and resolved lookups, and each of
 * them yields a VoiceConfigEntity.
 */
package app.core;

import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.FcmTokenEntity;
import ir.obredex.domain.entity.config.OpenAppEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The primitive returns of isVoiceEnabled() and getLongValue() always yield a value. The boxed
 * Boolean returns of the voice cache calls may also yield null.
 */
public interface AppConfigRepository {
    /**
     * Has a Single<Boolean> counterpart, registerFcmTokenSingle, which takes the same entity and
     * reports a flag instead of only completing.
     */
    Completable registerFcmTokenAsync(FcmTokenEntity fcmTokenEntity);

    Single<Boolean> observeLoggedIn();

    Completable initializeAsync();

    boolean isVoiceEnabled();

    Boolean downloadVoiceArchive();

    Boolean cleanUpVoiceCache();

    Boolean closeVoiceCache();

    Single<VoiceConfigEntity> getCurrentVoiceSingle();

    Single<VoiceConfigEntity> getSelectedVoiceSingle();

    Completable setLongSettingAsync(long value);

    Completable setVoiceIntAsync(int value);

    Completable openApp(OpenAppEntity openAppEntity);

    Completable setVoiceBoolAsync(boolean value);

    Completable setStringAsync(String value);

    Completable setVoiceLongAsync(long value);

    /**
     * Longitude comes before latitude here, and both are plain doubles, so swapped arguments still
     * compile.
     */
    Completable setLocationAsync(double lon, double lat, double zoom);

    Completable resetVoiceSettingsAsync();

    Completable setVoiceEnabledAsync(boolean value);

    Completable setVoiceRetryAsync(int value);

    Completable setVoiceModeAsync(int value);

    Completable setVoiceRetryCountAsync(int value);

    Single<Integer> getStoredIntSingle();

    long getLongValue();

    Single<String> getStoredStringSingle();

    Single<Long> getLastUpdateSingle();

    Single<Boolean> getStoredBooleanSingle();

    Single<Boolean> checkFcmToken(String token);

    Single<Integer> getStoredVersionSingle();

    Single<Boolean> registerFcmTokenSingle(FcmTokenEntity fcmTokenEntity);

    Single<List<VoiceConfigEntity>> getVoiceListSingle();

    /**
     * Saves a whole list and answers with a Boolean rather than completing silently like the
     * setters.
     */
    Single<Boolean> saveVoiceList(List<VoiceConfigEntity> voiceConfigs);

    Single<VoiceConfigEntity> getVoiceConfigWithFlag(VoiceConfigEntity selectedVoice, boolean cacheEnabled);

    Single<VoiceConfigEntity> resolveVoiceConfigAsync(VoiceConfigEntity voiceEntity);

    Single<Boolean> isDownloadEnabledSingle();

    Single<VoiceConfigEntity> getVoiceByIdSingle(int voiceId);

    Single<List<VoiceInstructionType>> getVoiceInstructionTypes();

    Single<AppConfigEntity> fetchAppConfig(RequestAppConfigEntity requestAppConfigEntity);

    Single<AppConfigEntity> getCachedAppConfigSingle();
}
