/*
 * Holds three restriction avoidance flags in their own preference file; each setter commits one
 * Boolean and each getter reads it with false as the default.
 */
package app.preferences

import android.content.Context

class RestrictionPreferences (context: Context) : BasePreferences(
     context.getSharedPreferences("restriction_pref", Context.MODE_PRIVATE)
) {

    fun setAvoidRestrictionDaily(value: Boolean) {
        save(PREF_AVOID_RESTRICTION_DAILY, value)
    }

    /**
     * Writes under PREF_AVOID_RESTRICTION_EVENT, the key isAvoidRestrictionEven reads.
     */
    fun setAvoidRestrictionEven(value: Boolean) {
        save(PREF_AVOID_RESTRICTION_EVENT, value)
    }

    fun setAvoidRestrictionPollution(value: Boolean) {
        save(PREF_AVOID_RESTRICTION_POLLUTION, value)
    }

    val isAvoidRestrictionDaily: Boolean
    get() = preferences.getBoolean(PREF_AVOID_RESTRICTION_DAILY, false)

    val isAvoidRestrictionEven: Boolean
        get() = preferences.getBoolean(PREF_AVOID_RESTRICTION_EVENT, false)

    val isAvoidRestrictionPollution: Boolean
        get() = preferences.getBoolean(PREF_AVOID_RESTRICTION_POLLUTION, false)

    companion object {
        private const val PREF_AVOID_RESTRICTION_DAILY = "avoid_restriction_daily"
        // These two keys are public, unlike the daily one, so code outside the class can refer to
        // them; renaming them changes which entries are read.
        const val PREF_AVOID_RESTRICTION_EVENT = "avoid_restriction_even"
        const val PREF_AVOID_RESTRICTION_POLLUTION = "avoid_restriction_pollution"
    }


}
