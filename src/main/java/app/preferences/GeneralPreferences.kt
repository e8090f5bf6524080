/*
 * Stores app-wide settings and flags in one SharedPreferences. Each setter writes through
 * BasePreferences.save under a key from the companion object, and each getter reads that key back
 * with a fixed default when nothing is stored. Camera position is split into three Float entries,
 * since save has no Double branch. The app config pair and the voice instruction type list are
 * stored as Gson JSON strings and rebuilt with TypeToken subclasses so their generic types
 * survive. Nothing is cached, so every getter reads the preferences again.
 */
package app.preferences

import android.content.SharedPreferences

import com.google.gson.Gson

import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType

import java.lang.reflect.Type

class GeneralPreferences(preferences: SharedPreferences) : BasePreferences(preferences) {

    fun setDiscoverResultListType(value: Int) {
        save(PREF_DISCOVER_RESULT_LIST_TYPE, value)
    }
    fun setLastAppReviewPromptTime(value: Long){
        save(PREF_LAST_APP_REVIEW_PROMPT, value)
    }
    fun setMigrationManagerVersion(value: Int) {
        save(PREF_MIGRATION_MANAGER_VERSION, value)
    }

    fun setNeedToShowSavedPlaceOnBoarding(value: Boolean) {
        save(PREF_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING, value)
    }

    fun setSavedPlaceMigrationChecked(value : Boolean){
        save(PREF_SAVED_PLACE_MIGRATION_CHECKED,value)
    }

    fun setSupportChatId(id: String) {
        save(PREF_SUPPORT_CHAT_ID, id)
    }

    fun setDateUpdatePopupLastSeen(value: Long){
        save(PREF_DATE_UPDATE_POPUP_LAST_SEEN, value)
    }

    fun setAirPollutionVisibility(airPollutionVisibility: Boolean) {
        save(PREF_AIR_POLLUTION_VISIBILITY, airPollutionVisibility)
    }


    /**
     * Each value is narrowed to Float before saving because save rejects Double; for a latitude
     * between 32 and 64 the Float step is 2^-18, about 0.0000038 degrees, so a value read back
     * through cameraPosition can differ by up to half that step.
     */
    fun setCameraPosition(lat: Double, lng: Double, zoom: Double) {
        save(PREF_CAMERA_POSITION_LAT, lat.toFloat())
        save(PREF_CAMERA_POSITION_LNG, lng.toFloat())
        save(PREF_CAMERA_POSITION_ZOOM, zoom.toFloat())
    }

    /**
     * Only ever writes true; nothing in this class sets the flag back to false.
     */
    fun setContributeTabSeen() {
        save(PREF_IS_CONTRIBUTE_TAB_SEEN, true)
    }

    fun setDynamicShortcutsCleaned(value: Boolean) {
        save(PREF_DYNAMIC_SHORTCUTS_CLEANED, value)
    }

    fun setFcmTokenSent(value: Boolean) {
        save(PREF_FCM_TOKEN_SENT, value)
    }

    /**
     * Replaces the whole stored set; ignoredVoiceInstructionTypes reads it back.
     */
    fun setIgnoredVoiceInstructionTypes(voiceInstructionTypes: Set<String>) {
        save(PREF_IGNORED_VOICE_INSTRUCTION_TYPES, voiceInstructionTypes)
    }

    fun setFirstInitDynamicLayers(value: Boolean) {
        save(PREF_IS_FIRST_INIT_DYNAMIC_LAYERS, value)
    }

    fun setLatestAdId(adId: String) {
        save(PREF_LATEST_AD_ID, adId)
    }

    fun setStyleForceVersion(value: Int) {
        save(PREF_STYLE_FORCE_VERSION, value)
    }
    fun setTilesForceVersion(value: Int) {
        save(PREF_TILES_FORCE_VERSION, value)
    }

    fun setLatestVoiceVersion(value: Int) {
        save(PREF_LATEST_VOICE_VERSION, value)
    }

    fun setMuteVoiceOnCall(muteVoiceOnCall: Boolean) {
        save(PREF_MUTE_VOICE_ON_CALL, muteVoiceOnCall)
    }

    fun setNewStyleUpdated(value: Boolean) {
        save(PREF_NEW_STYLE_UPDATED, value)
    }

    fun setSelectedVoiceFilesPath(filesPath: String) {
        save(PREF_SELECTED_VOICE_FILES_PATH, filesPath)
    }

    fun setSelectedVoiceId(value: Int) {
        save(PREF_SELECTED_VOICE_ID, value)
    }

    fun setSelectedVoiceVersion(value: Int) {
        save(PREF_SELECTED_VOICE_VERSION, value)
    }

    fun setSelectedVoiceVolume(value: Int) {
        save(PREF_SELECTED_VOICE_VOLUME, value)
    }

    /**
     * Gson writes the Pair's first and second fields as one JSON object; appConfigPreviousData
     * parses it back with AppConfigTypeToken.
     */
    fun setAppConfigPreviousData(appConfigEntityPair: androidx.core.util.Pair<RequestAppConfigEntity, AppConfigEntity>) {
        val gson = Gson()
        val jsonString = gson.toJson(appConfigEntityPair)
        save(PREF_APP_CONFIG_PREVIOUS_DATA, jsonString)
    }

    /**
     * Stored as a JSON array string because save cannot hold lists; voiceInstructionTypes reads it
     * back.
     */
    fun setVoiceInstructionTypes(voiceInstructionTypes: List<VoiceInstructionType>) {
        val gson = Gson()
        val jsonString = gson.toJson(voiceInstructionTypes)
        save(PREF_VOICE_INSTRUCTION_TYPES, jsonString)
    }

    /**
     * Both timestamp getters read 0L until a value is saved.
     */
    val dateUpdatePopupLastSeen: Long
        get() = preferences.getLong(PREF_DATE_UPDATE_POPUP_LAST_SEEN, 0L)

    /**
     * Defaults to true when nothing is saved, unlike most Boolean flags in this class.
     */
    val isAirPollutionVisibility: Boolean
        get() = preferences.getBoolean(PREF_AIR_POLLUTION_VISIBILITY, true)

    /**
     * Returns null when nothing was saved. The TypeToken supplies the full Pair type so Gson
     * builds RequestAppConfigEntity and AppConfigEntity objects instead of plain maps; stored text
     * that is not valid JSON makes fromJson throw.
     */
    val appConfigPreviousData: androidx.core.util.Pair<RequestAppConfigEntity, AppConfigEntity>?
        get() {
            var pair: androidx.core.util.Pair<RequestAppConfigEntity, AppConfigEntity>? = null
            val jsonString =
                preferences.getString(PREF_APP_CONFIG_PREVIOUS_DATA, null)
            if (jsonString != null) {
                val type: Type = AppConfigTypeToken().type
                pair = Gson().fromJson(jsonString, type)
            }
            return pair
        }

    /**
     * setCameraPosition writes all three keys together, so normally either all are stored or all
     * fall back to the defaults below.
     */
    val cameraPosition: CameraPosition
        get() {
            val lat = preferences.getFloat(PREF_CAMERA_POSITION_LAT, 32.885006f)
            val lng = preferences.getFloat(PREF_CAMERA_POSITION_LNG, 42.244453f)
            val zoom =
                preferences.getFloat(PREF_CAMERA_POSITION_ZOOM, 3.0f)
            // Widening Float back to Double does not restore digits dropped when saving.
            return CameraPosition(lat.toDouble(), lng.toDouble(), zoom.toDouble())
        }

    /**
     * Returns 0 until setDiscoverResultListType runs.
     */
    fun getDiscoverResultListType(): Int {
        return preferences.getInt(PREF_DISCOVER_RESULT_LIST_TYPE, 0)
    }

    /**
     * getStringSet gives null when the key is absent, which becomes an empty HashSet; by the
     * SharedPreferences contract a stored set returned here must not be modified, so callers copy
     * it before changing it.
     */
    val ignoredVoiceInstructionTypes: Set<String>
        get() = preferences.getStringSet(PREF_IGNORED_VOICE_INSTRUCTION_TYPES, null)
                ?: HashSet()

    /**
     * True until setFirstInitDynamicLayers stores a value.
     */
    val isFirstInitDynamicLayers: Boolean
        get() = preferences.getBoolean(PREF_IS_FIRST_INIT_DYNAMIC_LAYERS, true)

    fun getLatestAdId(): String {
        // With an empty-string default the non-null assertion holds whenever the key is absent.
        return preferences.getString(PREF_LATEST_AD_ID, "")!!
    }
    fun getLastAppReviewPromptTime(): Long{
        return preferences.getLong(PREF_LAST_APP_REVIEW_PROMPT, 0L)
    }


    /**
     * Both force versions read -1 until a value is saved.
     */
    fun getStyleForceVersion(): Int {
        return preferences.getInt(PREF_STYLE_FORCE_VERSION, -1)
    }
    fun getTilesForceVersion(): Int {
        return preferences.getInt(PREF_TILES_FORCE_VERSION, -1)
    }

    /**
     * The latest voice version and the migration version both start at 0.
     */
    fun getLatestVoiceVersion(): Int {
        return preferences.getInt(PREF_LATEST_VOICE_VERSION, 0)
    }

    fun getMigrationManagerVersion(): Int = preferences.getInt(PREF_MIGRATION_MANAGER_VERSION, 0)

    val isMuteVoiceOnCall: Boolean
        get() = preferences.getBoolean(PREF_MUTE_VOICE_ON_CALL, false)

    fun isNeedToShowSavedPlaceOnBoarding() =
            preferences.getBoolean(PREF_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING, false)


    val isNewStyleUpdated: Boolean
        get() = preferences.getBoolean(PREF_NEW_STYLE_UPDATED, false)

    /**
     * Null, not empty, when no path is saved.
     */
    val selectedVoiceFilesPath: String?
        get() = preferences.getString(PREF_SELECTED_VOICE_FILES_PATH, null)

    /**
     * These three voice getters return fixed defaults until the matching setter runs.
     */
    val selectedVoiceId: Int
        get() = preferences.getInt(PREF_SELECTED_VOICE_ID, 2)

    val selectedVoiceVersion: Int
        get() = preferences.getInt(PREF_SELECTED_VOICE_VERSION, 20210419)

    val selectedVoiceVolume: Int
        get() = preferences.getInt(PREF_SELECTED_VOICE_VOLUME, 100)

    fun getSupportChatId(): String {
        return preferences.getString(PREF_SUPPORT_CHAT_ID, "")!!
    }

    /**
     * Same pattern as appConfigPreviousData: null when nothing is saved, else parsed with
     * VoiceInstructionTypesTypeToken into a typed list.
     */
    val voiceInstructionTypes: List<VoiceInstructionType>?
        get() {
            var voiceInstructionTypes: List<VoiceInstructionType>? = null
            val jsonString =
                preferences.getString(PREF_VOICE_INSTRUCTION_TYPES, null)
            if (jsonString != null) {
                val type: Type = VoiceInstructionTypesTypeToken().type
                voiceInstructionTypes = Gson().fromJson(jsonString, type)
            }
            return voiceInstructionTypes
        }

    /**
     * Defaults to false; setContributeTabSeen is the only writer here.
     */
    val isContributeTabSeen: Boolean
        get() = preferences.getBoolean(PREF_IS_CONTRIBUTE_TAB_SEEN, false)

    val isDynamicShortcutsCleaned: Boolean
        get() = preferences.getBoolean(PREF_DYNAMIC_SHORTCUTS_CLEANED, false)

    fun isSavedPlaceMigrationChecked(): Boolean {
        return preferences.getBoolean(PREF_SAVED_PLACE_MIGRATION_CHECKED, false)
    }

    val isFcmTokenSent: Boolean
        get() = preferences.getBoolean(PREF_FCM_TOKEN_SENT, false)

    /**
     * Key strings mix naming styles and must stay as written: changing one leaves the old entry
     * unread, so its getter falls back to the default.
     */
    companion object {
        private const val PREF_DATE_UPDATE_POPUP_LAST_SEEN = "PREF_DATE_UPDATE_POPUP_LAST_SEEN"
        private const val PREF_AIR_POLLUTION_VISIBILITY = "pref_air_pollution_visibility"
        private const val PREF_APP_CONFIG_PREVIOUS_DATA = "PREF_APP_CONFIG_PREVIOUS_DATA"
        private const val PREF_VOICE_INSTRUCTION_TYPES = "PREF_VOICE_INSTRUCTION_TYPES"
        private const val PREF_IS_CONTRIBUTE_TAB_SEEN = "PREF_IS_CONTRIBUTE_TAB_SEEN"
        private const val PREF_CAMERA_POSITION_LAT = "PREF_CAMERA_POSITION_LAT"
        private const val PREF_CAMERA_POSITION_LNG = "PREF_CAMERA_POSITION_LNG"
        private const val PREF_CAMERA_POSITION_ZOOM = "PREF_CAMERA_POSITION_ZOOM"
        private const val PREF_DISCOVER_RESULT_LIST_TYPE = "PREF_DISCOVER_RESULT_LIST_TYPE"
        private const val PREF_SUPPORT_CHAT_ID = "PREF_SUPPORT_CHAT_ID"

        private const val PREF_MIGRATION_MANAGER_VERSION = "PREF_MIGRATION_MANAGER_VERSION"
        private const val PREF_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING =
                "PREF_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING"

        private const val PREF_STYLE_FORCE_VERSION = "style-force-version"

        private const val PREF_TILES_FORCE_VERSION = "tiles-force-version"
        private const val PREF_LATEST_VOICE_VERSION = "pref_latest_voice_version"
        private const val PREF_MUTE_VOICE_ON_CALL = "pref_mute_voice_on_call"

        private const val PREF_NEW_STYLE_UPDATED = "pref_new_style_updated_2"
        private const val PREF_SELECTED_VOICE_FILES_PATH = "pref_selected_voice_files_path"
        private const val PREF_SELECTED_VOICE_ID = "pref_selected_voice_id"
        private const val PREF_SELECTED_VOICE_VERSION = "pref_selected_voice_version"
        private const val PREF_SELECTED_VOICE_VOLUME = "pref_selected_voice_volume"
        private const val PREF_SAVED_PLACE_MIGRATION_CHECKED = "PREF_SAVED_PLACE_MIGRATION_CHECKED"

        private const val PREF_FCM_TOKEN_SENT = "pref_fcm_token_sent_v2"
        private const val PREF_IGNORED_VOICE_INSTRUCTION_TYPES = "pref_ignored_voice_instruction_types"
        private const val PREF_IS_FIRST_INIT_DYNAMIC_LAYERS = "pref_is_first_init_dynamic_layers"
        private const val PREF_LATEST_AD_ID = "PREF_LATEST_AD_ID"
        private const val PREF_LAST_APP_REVIEW_PROMPT = "PREF_LAST_APP_REVIEW_PROMPT"
        private const val PREF_DYNAMIC_SHORTCUTS_CLEANED = "pref_dynamic_shortcuts_cleaned"
    }
}
