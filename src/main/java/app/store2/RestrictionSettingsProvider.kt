package app.store2

import ir.obredex.domain.entity.RestrictionSettingsEntity

/**
 * Both aliases name this one interface and add no separate type.
 */
typealias MapRestrictionState = RestrictionSettingsProvider
typealias RestrictionSettingsState = RestrictionSettingsProvider


interface RestrictionSettingsProvider {
    fun getRestrictionParams(): MutableMap<String, Any>?

    fun getFilters(): ArrayList<String>?

    fun getRestrictionSettings(): RestrictionSettingsEntity?
}
