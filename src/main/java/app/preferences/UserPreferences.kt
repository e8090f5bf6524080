/*
 * Keeps the user profile as Gson JSON plus a temporary auth token and token type. Each is cached
 * in a field after the first read, and the setters update field and storage together; the phone
 * number is read straight from preferences each time.
 */
package app.preferences

import android.content.SharedPreferences
import android.text.TextUtils

import com.google.gson.Gson

import ir.obredex.domain.entity.useraccount.ProfileEntity

class UserPreferences(
    preferences: SharedPreferences,
    private val gson: Gson
) : BasePreferences(preferences) {

    private var profile: ProfileEntity? = null

    private var tempTokenType: String? = null

    private var tempAuthToken: String? = null

    val phoneNumber: String
        get() = preferences.getString(PREF_USER_PHONE_NUMBER, "")!!

    fun getProfile(): ProfileEntity? {
        // An empty stored string returns null without filling the cache, so each call reads
        // preferences again until a profile is saved.
        if (profile == null) {
            val profileJson = preferences.getString(PREF_PROFILE, "")
            if (TextUtils.isEmpty(profileJson)) {
                return null
            }
            profile = gson.fromJson(profileJson, ProfileEntity::class.java)
        }
        return profile
    }

    /**
     * Absent keys read as empty strings, so the assertions in both temporary token getters hold.
     */
    fun getTempAuthToken(): String {
        if (tempAuthToken == null) {
            tempAuthToken = preferences.getString(PREF_TEMPORARY_AUTH_TOKEN, "")
        }
        return tempAuthToken!!
    }

    fun getTempTokenType(): String {
        if (tempTokenType == null) {
            tempTokenType = preferences.getString(PREF_TEMPORARY_TOKEN_TYPE, "")
        }
        return tempTokenType!!
    }

    /**
     * Resets the temporary tokens and profile but leaves the phone number entry untouched.
     */
    fun clear() {
        tempTokenType = null
        tempAuthToken = null
        profile = null
        setTempAuthToken("")
        setTempTokenType("")
        setProfile(null)
    }

    fun setProfile(profile: ProfileEntity?) {
        // A null profile is stored as an empty string, which getProfile treats as no profile.
        if (profile == null) {
            this.profile = null
            save(PREF_PROFILE, "")
        } else {
            this.profile = profile
            save(PREF_PROFILE, gson.toJson(profile))
        }

    }

    fun setTempAuthToken(tempAuthToken: String) {
        this.tempAuthToken = tempAuthToken
        save(PREF_TEMPORARY_AUTH_TOKEN, tempAuthToken)
    }

    fun setTempTokenType(tokenType: String) {
        this.tempTokenType = tokenType
        save(PREF_TEMPORARY_TOKEN_TYPE, tokenType)
    }

    companion object {
        private const val PREF_USER_PHONE_NUMBER = "PREF_USER_PHONE_NUMBER"
        private const val PREF_PROFILE = "PREF_PROFILE"
        private const val PREF_TEMPORARY_TOKEN_TYPE = "PREF_TEMPORARY_TOKEN_TYPE"
        private const val PREF_TEMPORARY_AUTH_TOKEN = "PREF_TEMPORARY_AUTH_TOKEN"
    }
}
