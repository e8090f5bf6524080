/*
 * Keeps all settings as one map of key to untyped value and reads route-mode and restriction flags
 * from fixed keys.
 */
package app.store

import ir.obredex.domain.entity.RestrictionSettingsEntity

data class SettingsStoreState(
    val allSettingsMap: Map<String, Any?> = emptyMap()
) {
    fun getEnabledPtRouteModes(): ArrayList<String> {
        val routeModes = ArrayList<String>()
        // Modes follow the map's iteration order; a matching key with a null or non-Boolean value
        // throws on the cast.
        allSettingsMap.forEach { (key, value) ->
            when {
                key == "KEY_PT_ROUTE_WITH_TAXI" && value as Boolean -> {
                    routeModes.add("taxi")
                }
                key == "KEY_PT_ROUTE_WITH_BUS" && value as Boolean -> {
                    routeModes.add("bus")
                }
                key == "KEY_PT_ROUTE_WITH_METRO" && value as Boolean -> {
                    routeModes.add("metro")
                }
            }
        }
        return routeModes
    }

    fun getRestrictionSettings(): RestrictionSettingsEntity {
        // Each key must hold a Boolean; a missing key gives null, and the cast throws.
        val dailyAvoided = allSettingsMap["KEY_RESTRICTION_DAILY_AVOIDED"] as Boolean
        val oddEvenAvoided = allSettingsMap["KEY_RESTRICTION_ODD_EVEN_AVOIDED"] as Boolean
        val pollutionAvoided = allSettingsMap["KEY_RESTRICTION_POLLUTION_AVOIDED"] as Boolean
        return RestrictionSettingsEntity(
            dailyAvoided, oddEvenAvoided, pollutionAvoided
        )
    }

}
