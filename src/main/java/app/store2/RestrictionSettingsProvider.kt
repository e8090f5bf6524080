package app.store2

import ir.obredex.domain.entity.RestrictionSettingsEntity

/**
 * Both aliases name this one interface and add no separate type.
 */
typealias MapRestrictionState = RestrictionSettingsProvider
typealias RestrictionSettingsState = RestrictionSettingsProvider


interface RestrictionSettingsProvider {
    val restrictionParams: Map<String, Any?>?

    val filters: ArrayList<String>?

    val restrictionSettings: RestrictionSettingsEntity?

    /**
     * Every setting by its key, as restrictionParams holds them; empty while none are loaded.
     */
    @Suppress("UNCHECKED_CAST")
    val settingsMap: Map<String, Any>
        get() = (restrictionParams ?: emptyMap()) as Map<String, Any>

    /**
     * The same map under the name that the navigation screen's view model reads.
     */
    val settings: Map<String, Any>
        get() = settingsMap
}
