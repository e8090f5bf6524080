/*
 * Bundles three startup outcomes into one value: whether the invalid-cache purge succeeded, and
 * the app config and voice config, each paired with a Throwable. Callers build it once through the
 * constructor and then read it through getters only, since no setters exist.
 */
package ir.obredex.domain.entity.splash;

import android.util.Pair;

import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;

public class AppInitializerModel {
    /**
     * Boxed Boolean, so besides true or false it can also hold null.
     */
    Boolean purgeInvalidCacheSuccess;
    /**
     * The first member of each Pair carries the loaded config and the second a Throwable; the
     * class itself does not enforce which side is null.
     */
    Pair<AppConfigEntity, Throwable> appConfigPair;
    Pair<VoiceConfigEntity, Throwable> voiceConfigPair;

    public AppInitializerModel(Boolean purgeInvalidCacheSuccess, Pair<AppConfigEntity, Throwable> appConfigPair, Pair<VoiceConfigEntity, Throwable> voiceConfigPair) {
        this.purgeInvalidCacheSuccess = purgeInvalidCacheSuccess;
        this.appConfigPair = appConfigPair;
        this.voiceConfigPair = voiceConfigPair;
    }

    public Pair<AppConfigEntity, Throwable> getAppConfigPair() {
        return appConfigPair;
    }

    public Boolean getPurgeInvalidCacheSuccess() {
        return purgeInvalidCacheSuccess;
    }

    public Pair<VoiceConfigEntity, Throwable> getVoiceConfigPair() {
        return voiceConfigPair;
    }
}
