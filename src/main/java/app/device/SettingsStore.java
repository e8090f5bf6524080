/*
 * Routes string-keyed settings to several preference backends and exposes them as RxJava values.
 * Reads go through getSetting, which looks up a default with defaultSettingValue and then lets
 * buildSetting pick a dedicated store for twelve keys or the offline settings for the rest.
 * getAllSettings repeats that for every key in getSettingKeys and folds the results into a map.
 * saveSetting routes writes by the same twelve keys and sends any other key to the offline
 * settings. Each read and write is deferred until subscription.
 */
package app.device;

import app.model.VoiceConfig;
import app.preferences.DynamicLayersPreferences;
import app.preferences.GeneralPreferences;
import app.preferences.OfflineSettingsPreferences;
import app.preferences.RestrictionPreferences;
import app.theme.ThemeMode;
import app.theme.ThemeSource;

import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse;
import ir.obredex.domain.entity.settings.SettingsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingsStore {

    /**
     * Backs the three restriction-avoidance flags, read and written as booleans.
     */
    private final RestrictionPreferences restrictionPrefs;
    /**
     * Backs every key without a dedicated case, plus the offline area collection.
     */
    private final OfflineSettingsPreferences offlineSettings;
    /**
     * Holds the theme mode behind KEY_MAP_NAVIGATION_NIGHT_MODE; it stores a ThemeMode, which is
     * translated to and from strings here.
     */
    private final ThemeSource themeSource;
    /**
     * Holds the selected voice id and volume, mute-on-call, ignored instruction types and air
     * pollution visibility.
     */
    private GeneralPreferences voicePrefs;
    /**
     * Stores per-layer visibility under the layer names "restrictions", "favorites" and "traffic".
     */
    private DynamicLayersPreferences userPrefs;

    public SettingsStore(
            RestrictionPreferences restrictionPrefs,
            OfflineSettingsPreferences offlineSettings,
            ThemeSource themeSource,
            GeneralPreferences voicePrefs,
            DynamicLayersPreferences userPrefs
    ) {
        this.restrictionPrefs = restrictionPrefs;
        this.offlineSettings = offlineSettings;
        this.themeSource = themeSource;
        this.voicePrefs = voicePrefs;
        this.userPrefs = userPrefs;
    }

    /**
     * Turns the collected entities into key-to-value pairs; the unchecked cast means a
     * non-SettingsEntity element throws ClassCastException, and a repeated key keeps the later
     * value.
     */
    private static Map toSettingsMap(List objects) {
        HashMap settings = new HashMap();
        for (SettingsEntity entity : (List<SettingsEntity>) objects) {
            settings.put(entity.getKey(), entity.getValue());
        }
        return settings;
    }

    /**
     * Each dedicated reader wraps the backend value in a new SettingsEntity under the caller's
     * key, so the returned key always matches the requested one.
     */
    private SettingsEntity restrictionDailyAvoidedSetting(String key) {
        return new SettingsEntity(key, restrictionPrefs.isAvoidRestrictionDaily());
    }

    private SettingsEntity restrictionOddEvenAvoidedSetting(String key) {
        return new SettingsEntity(key, restrictionPrefs.isAvoidRestrictionEven());
    }

    private SettingsEntity favoritesVisibleSetting(String key) {
        // "favorites" must match the layer name used in saveFavoritesVisible, or reads and writes
        // would touch different entries.
        return new SettingsEntity(key, userPrefs.isDynamicLayerVisible("favorites"));
    }

    private SettingsEntity trafficVisibleSetting(String key) {
        return new SettingsEntity(key, userPrefs.isDynamicLayerVisible("traffic"));
    }

    /**
     * Unlike the other readers, the offline store builds the entity itself and receives the
     * default to use for the key.
     */
    private SettingsEntity offlineSetting(String key, Object defaultValue) {
        return offlineSettings.getSetting(key, defaultValue);
    }

    private SettingsEntity restrictionPollutionAvoidedSetting(String key) {
        return new SettingsEntity(key, restrictionPrefs.isAvoidRestrictionPollution());
    }

    private SettingsEntity nightModeSetting(String key) {
        return themeSetting(key);
    }

    private SettingsEntity selectedVoiceIdSetting(String key) {
        return selectedVoiceSetting(key);
    }

    private SettingsEntity voiceVolumeSetting(String key) {
        return new SettingsEntity(key, voicePrefs.getSelectedVoiceVolume());
    }

    private SettingsEntity muteOnCallSetting(String key) {
        return new SettingsEntity(key, voicePrefs.isMuteVoiceOnCall());
    }

    private SettingsEntity ignoredAlertTypesSetting(String key) {
        return new SettingsEntity(key, voicePrefs.getIgnoredVoiceInstructionTypes());
    }

    private SettingsEntity airPollutionVisibleSetting(String key) {
        return new SettingsEntity(key, voicePrefs.isAirPollutionVisibility());
    }

    private SettingsEntity restrictionsVisibleSetting(String key) {
        return new SettingsEntity(key, userPrefs.isDynamicLayerVisible("restrictions"));
    }

    // Keys without a dedicated store are read from the offline settings with the given default.
    @SuppressWarnings("unchecked")
    private <T> io.reactivex.Single<SettingsEntity> buildSetting(String key, T defaultValue) {
        // Every branch uses fromCallable, so the backend is read when the Single is subscribed,
        // not when getSetting runs, and each resubscription reads again; defaultValue reaches only
        // the default branch.
        switch (key) {
            case "KEY_RESTRICTION_DAILY_AVOIDED":
                return io.reactivex.Single.fromCallable(() -> restrictionDailyAvoidedSetting(key));
            case "KEY_RESTRICTION_ODD_EVEN_AVOIDED":
                return io.reactivex.Single.fromCallable(() -> restrictionOddEvenAvoidedSetting(key));
            case "KEY_RESTRICTION_POLLUTION_AVOIDED":
                return io.reactivex.Single.fromCallable(() -> restrictionPollutionAvoidedSetting(key));
            case "KEY_MAP_NAVIGATION_NIGHT_MODE":
                return io.reactivex.Single.fromCallable(() -> nightModeSetting(key));
            case "KEY_MAP_SHOW_LIVE_TRAFFIC":
                return io.reactivex.Single.fromCallable(() -> trafficVisibleSetting(key));
            case "KEY_MAP_SHOW_FAVORITES":
                return io.reactivex.Single.fromCallable(() -> favoritesVisibleSetting(key));
            case "KEY_MAP_SHOW_RESTRICTIONS":
                return io.reactivex.Single.fromCallable(() -> restrictionsVisibleSetting(key));
            case "KEY_MAP_AIR_POLLUTION_VISIBILITY":
                return io.reactivex.Single.fromCallable(() -> airPollutionVisibleSetting(key));
            case "KEY_SELECTED_VOICE_ID":
                return io.reactivex.Single.fromCallable(() -> selectedVoiceIdSetting(key));
            case "KEY_SELECTED_VOICE_VOLUME":
                return io.reactivex.Single.fromCallable(() -> voiceVolumeSetting(key));
            case "KEY_MUTE_VOICE_ON_CALL":
                return io.reactivex.Single.fromCallable(() -> muteOnCallSetting(key));
            case "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES":
                return io.reactivex.Single.fromCallable(() -> ignoredAlertTypesSetting(key));
            default:
                // Example: KEY_MAP_ROTATION_ENABLED has no case above, so it is read from the
                // offline settings with default TRUE.
                return io.reactivex.Single.fromCallable(() -> offlineSetting(key, defaultValue));
        }
    }

    /**
     * Converts one key's Single into an Observable so getAllSettings can flatMap over keys; the
     * key's default is looked up when this runs inside flatMap.
     */
    private io.reactivex.ObservableSource<SettingsEntity> getSettingValueOnce(String key) {
        return getSetting(key).toObservable();
    }

    private void saveOfflineAreas(OfflineAreaCollectionResponse value) {
        offlineSettings.setOfflineAreaCollection(value);
    }

    private void saveRestrictionDailyAvoided(SettingsEntity setting) {
        // Unlike the odd-even and pollution branches of saveSetting, the cast here runs inside the
        // action, so a non-Boolean value fails only when the Completable is subscribed.
        restrictionPrefs.setAvoidRestrictionDaily((Boolean) setting.getValue());
    }

    private void saveRestrictionOddEvenAvoided(boolean value) {
        restrictionPrefs.setAvoidRestrictionEven(value);
    }

    private void saveRestrictionPollutionAvoided(boolean value) {
        restrictionPrefs.setAvoidRestrictionPollution(value);
    }

    private void saveNightMode(SettingsEntity setting) {
        // Any string other than "night" or "day" is stored as AUTO, so "dark" quietly becomes
        // auto; a null value throws NullPointerException in applyNightMode.
        applyNightMode((String) setting.getValue());
    }

    private void saveSelectedVoiceId(SettingsEntity setting) {
        // The value must be an Integer; a Long or String fails the cast.
        applySelectedVoiceId(((Integer) setting.getValue()).intValue());
    }

    private void saveVoiceVolume(SettingsEntity setting) {
        voicePrefs.setSelectedVoiceVolume(((Integer) setting.getValue()).intValue());
    }

    private void saveMuteOnCall(SettingsEntity setting) {
        // These setters unbox explicitly, so a null value throws NullPointerException inside the
        // action and reaches subscribers as an error.
        voicePrefs.setMuteVoiceOnCall(((Boolean) setting.getValue()).booleanValue());
    }

    private void saveIgnoredAlertTypes(SettingsEntity setting) {
        // The set is passed on as a raw Set with no check of its element type.
        voicePrefs.setIgnoredVoiceInstructionTypes((Set) setting.getValue());
    }

    private void saveAirPollutionVisible(SettingsEntity setting) {
        // Air pollution visibility lives in voicePrefs, not in the layer store used by the other
        // map-visibility keys.
        voicePrefs.setAirPollutionVisibility(((Boolean) setting.getValue()).booleanValue());
    }

    private void saveRestrictionsVisible(SettingsEntity setting) {
        userPrefs.setDynamicLayerVisible("restrictions", ((Boolean) setting.getValue()).booleanValue());
    }

    private void saveFavoritesVisible(SettingsEntity setting) {
        userPrefs.setDynamicLayerVisible("favorites", ((Boolean) setting.getValue()).booleanValue());
    }

    private void saveTrafficVisible(SettingsEntity setting) {
        userPrefs.setDynamicLayerVisible("traffic", ((Boolean) setting.getValue()).booleanValue());
    }

    private void saveGenericSetting(SettingsEntity setting) {
        // Catch-all for keys without a dedicated writer; the whole entity goes to offline
        // settings, matching the read side, which sends the same keys to
        // offlineSettings.getSetting.
        offlineSettings.saveSetting(setting);
    }

    private Object defaultSettingValue(String key) {
        // getSetting calls this before building its Single, so an unknown key throws
        // IllegalArgumentException synchronously rather than as a Single error. Every key in
        // getSettingKeys has a case here, so getAllSettings never reaches the throw.
        switch (key) {
            case "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES":
                return VoiceConfig.VALID_KEYS;
            case "KEY_IS_INNER_MAP_GUIDE_SEEN":
                return Boolean.FALSE;
            case "KEY_IS_SIMULATE_ROUTE":
                return Boolean.FALSE;
            case "KEY_IS_SNAPSHOTS_ENABLED":
                return Boolean.FALSE;
            case "KEY_MAP_AIR_POLLUTION_VISIBILITY":
                return Boolean.TRUE;
            case "KEY_MAP_NAVIGATION_NIGHT_MODE":
                return "auto";
            case "KEY_MAP_ROTATION_ENABLED":
                return Boolean.TRUE;
            case "KEY_MAP_SCALE_ENABLED":
                return Boolean.FALSE;
            case "KEY_MAP_SHOW_FAVORITES":
                return Boolean.TRUE;
            case "KEY_MAP_SHOW_LIVE_TRAFFIC":
                return Boolean.TRUE;
            case "KEY_MAP_SHOW_RESTRICTIONS":
                return Boolean.TRUE;
            case "KEY_MUTE_VOICE_ON_CALL":
                return Boolean.FALSE;
            case "KEY_PT_ROUTE_WITH_BUS":
                return Boolean.TRUE;
            case "KEY_PT_ROUTE_WITH_METRO":
                return Boolean.TRUE;
            case "KEY_PT_ROUTE_WITH_TAXI":
                return Boolean.TRUE;
            case "KEY_RESTRICTION_DAILY_AVOIDED":
                return Boolean.FALSE;
            case "KEY_RESTRICTION_ODD_EVEN_AVOIDED":
                return Boolean.FALSE;
            case "KEY_RESTRICTION_POLLUTION_AVOIDED":
                return Boolean.FALSE;
            case "KEY_SELECTED_VOICE_ID":
                // The voice id and volume defaults autobox to Integer, the type their save methods
                // cast to.
                return 2;
            case "KEY_SELECTED_VOICE_VOLUME":
                return 100;
            case "key_navigation_marker":
                return 0;
            case "isVoiceMutedKey":
                return Boolean.TRUE;
            default:
                throw new IllegalArgumentException("key default value is not defined");
        }
    }

    private SettingsEntity themeSetting(String key) {
        // Maps DARK to "night", LIGHT to "day" and every other mode, null included, to "auto", the
        // inverse of applyNightMode; saving "night" sets DARK, which reads back as "night".
        ThemeMode themeMode = themeSource.getThemeMode();
        String value = themeMode == ThemeMode.DARK ? "night" : themeMode == ThemeMode.LIGHT ? "day" : "auto";
        return new SettingsEntity(key, value);
    }

    private SettingsEntity selectedVoiceSetting(String key) {
        return new SettingsEntity(key, voicePrefs.getSelectedVoiceId());
    }

    private void applyNightMode(String value) {
        // value.equals throws NullPointerException for null, and the comparison is case-sensitive,
        // so "Night" becomes AUTO.
        ThemeMode themeMode = value.equals("night") ? ThemeMode.DARK : value.equals("day") ? ThemeMode.LIGHT : ThemeMode.AUTO;
        themeSource.setThemeMode(themeMode);
    }

    private void applySelectedVoiceId(int value) {
        voicePrefs.setSelectedVoiceId(value);
    }

    // ---- Public API ----

    public List<String> getSettingKeys() {
        // Builds a new mutable list on each call, so callers may change it freely. A key added
        // here also needs a case in defaultSettingValue, or getAllSettings fails with that
        // method's IllegalArgumentException.
        List<String> keys = new ArrayList<>();
        keys.add("KEY_RESTRICTION_DAILY_AVOIDED");
        keys.add("KEY_RESTRICTION_ODD_EVEN_AVOIDED");
        keys.add("KEY_RESTRICTION_POLLUTION_AVOIDED");
        keys.add("KEY_MAP_SHOW_RESTRICTIONS");
        keys.add("KEY_MAP_ROTATION_ENABLED");
        keys.add("KEY_MAP_SCALE_ENABLED");
        keys.add("KEY_MAP_SHOW_LIVE_TRAFFIC");
        keys.add("KEY_MAP_NAVIGATION_NIGHT_MODE");
        keys.add("KEY_MAP_SHOW_FAVORITES");
        keys.add("isVoiceMutedKey");
        keys.add("KEY_SELECTED_VOICE_VOLUME");
        keys.add("KEY_MUTE_VOICE_ON_CALL");
        keys.add("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES");
        keys.add("key_navigation_marker");
        keys.add("KEY_IS_SNAPSHOTS_ENABLED");
        keys.add("KEY_IS_INNER_MAP_GUIDE_SEEN");
        keys.add("KEY_IS_SIMULATE_ROUTE");
        keys.add("KEY_SELECTED_VOICE_ID");
        keys.add("KEY_PT_ROUTE_WITH_TAXI");
        keys.add("KEY_PT_ROUTE_WITH_BUS");
        keys.add("KEY_PT_ROUTE_WITH_METRO");
        keys.add("KEY_MAP_AIR_POLLUTION_VISIBILITY");
        return keys;
    }

    public io.reactivex.Single<Map<String, Object>> getAllSettings() {
        List<String> keys = getSettingKeys();
        // Single.just plus flatMapObservable turns the key list into a stream; each key's Single
        // is flattened, collected with toList and folded into a map. A failure on any key fails
        // the whole result, and since every key is distinct, flatMap's possible reordering does
        // not change the map.
        return io.reactivex.Single.just(keys).flatMapObservable(io.reactivex.Observable::fromIterable).flatMap(this::getSettingValueOnce).toList().map(SettingsStore::toSettingsMap);
    }

    public io.reactivex.Single<OfflineAreaCollectionResponse> getOfflineAreas() {
        // The read happens on subscription; a null collection becomes an error, since RxJava 2
        // Singles cannot emit null.
        return io.reactivex.Single.fromCallable(offlineSettings::getOfflineAreaCollection);
    }

    public io.reactivex.Single<SettingsEntity> getSetting(String key) {
        // Example: for KEY_SELECTED_VOICE_VOLUME the default 100 is computed here, but
        // buildSetting then reads voicePrefs and does not use it.
        return buildSetting(key, defaultSettingValue(key));
    }

    public io.reactivex.Completable saveOfflineAreasAsync(OfflineAreaCollectionResponse value) {
        // Nothing is written until the Completable is subscribed.
        return io.reactivex.Completable.fromAction(() -> saveOfflineAreas(value));
    }

    public io.reactivex.Completable saveSetting(SettingsEntity setting) {
        io.reactivex.Completable completableResultK;
        // The branch is chosen on the calling thread, but each write runs only when the returned
        // Completable is subscribed, and again on every resubscription. A null key throws
        // NullPointerException at the first equals call.
        if (setting.getKey().equals("KEY_RESTRICTION_DAILY_AVOIDED")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveRestrictionDailyAvoided(setting));
        } else if (setting.getKey().equals("KEY_RESTRICTION_ODD_EVEN_AVOIDED")) {
            // This branch and the pollution branch unbox the value right away. A null or
            // non-Boolean value therefore throws from saveSetting itself, not inside the lambda
            // passed to io.reactivex.Completable.fromAction.
            boolean booleanValue = ((Boolean) setting.getValue()).booleanValue();
            completableResultK = io.reactivex.Completable.fromAction(() -> saveRestrictionOddEvenAvoided(booleanValue));
        } else if (setting.getKey().equals("KEY_RESTRICTION_POLLUTION_AVOIDED")) {
            boolean booleanValue2 = ((Boolean) setting.getValue()).booleanValue();
            completableResultK = io.reactivex.Completable.fromAction(() -> saveRestrictionPollutionAvoided(booleanValue2));
        } else if (setting.getKey().equals("KEY_MAP_SHOW_RESTRICTIONS")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveRestrictionsVisible(setting));
        } else if (setting.getKey().equals("KEY_MAP_SHOW_FAVORITES")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveFavoritesVisible(setting));
        } else if (setting.getKey().equals("KEY_MAP_SHOW_LIVE_TRAFFIC")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveTrafficVisible(setting));
        } else if (setting.getKey().equals("KEY_MAP_AIR_POLLUTION_VISIBILITY")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveAirPollutionVisible(setting));
        } else if (setting.getKey().equals("KEY_MAP_NAVIGATION_NIGHT_MODE")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveNightMode(setting));
        } else if (setting.getKey().equals("KEY_SELECTED_VOICE_ID")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveSelectedVoiceId(setting));
        } else if (setting.getKey().equals("KEY_SELECTED_VOICE_VOLUME")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveVoiceVolume(setting));
        } else if (setting.getKey().equals("KEY_MUTE_VOICE_ON_CALL")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveMuteOnCall(setting));
        } else if (setting.getKey().equals("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES")) {
            completableResultK = io.reactivex.Completable.fromAction(() -> saveIgnoredAlertTypes(setting));
        } else {
            // Example: a setting keyed KEY_PT_ROUTE_WITH_BUS falls through to here and is written
            // to the offline settings.
            completableResultK = io.reactivex.Completable.fromAction(() -> saveGenericSetting(setting));
        }
        return completableResultK;
    }
}
