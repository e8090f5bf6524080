/*
 * Shows the three restriction flags from the network settings map as switches and saves them.
 * onSettingsAvailable reads the map, buildItems turns it into positioned rows, and the result
 * replaces settingsMutable. onStoreChanged reruns this when a matching store event arrives. Each
 * switch saves all three flags at once: its own toggled value plus the other two as read at build
 * time.
 */
package routerestrictions

import app.component.AppAccessors
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.settings.BaseSettingsViewModel
import app.store2.StoreChangeEvent
import decoration.IndexCheck
import ir.obredex.R
import ir.obredex.domain.entity.RestrictionSettingsEntity
import settings.item.CallbackHolder
import settings.item.MenuEntry
import settings.item.SwitchSettingItem

/**
 * The route restrictions screen: one switch per restriction zone that routes avoid. The three
 * flags are saved together.
 */
class RouteRestrictionsViewModel(
    flux: AppAccessors,
    settingsActor: SettingsInteractor,
    private val stringMapper: LocalizedText
) : BaseSettingsViewModel(flux, settingsActor) {

    private fun buildItems(settings: Map<String, Any>): LinkedHashMap<String, MenuEntry> {
        // A missing or non-Boolean entry reads as false, so an empty map gives three switches that
        // are off.
        val daily = settings["KEY_RESTRICTION_DAILY_AVOIDED"] as? Boolean ?: false
        val evenOdd = settings["KEY_RESTRICTION_ODD_EVEN_AVOIDED"] as? Boolean ?: false
        val pollution = settings["KEY_RESTRICTION_POLLUTION_AVOIDED"] as? Boolean ?: false
        // linkedMapOf keeps the rows in insertion order: daily, odd-even, then pollution. The
        // flags captured by the callbacks stay as read here until the next buildItems.
        val rows = linkedMapOf(
            "KEY_RESTRICTION_DAILY_AVOIDED" to SwitchSettingItem(stringMapper.getString(R.string.restriction_daily_avoided), daily,
                CallbackHolder { save(RestrictionSettingsEntity(it, evenOdd, pollution)) }),
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED" to SwitchSettingItem(stringMapper.getString(R.string.restriction_even_odd_avoided), evenOdd,
                CallbackHolder { save(RestrictionSettingsEntity(daily, it, pollution)) }),
            "KEY_RESTRICTION_POLLUTION_AVOIDED" to SwitchSettingItem(stringMapper.getString(R.string.restriction_pollution_avoided), pollution,
                CallbackHolder { save(RestrictionSettingsEntity(daily, evenOdd, it)) })
        )
        val items = LinkedHashMap<String, MenuEntry>()
        // Each row is wrapped with its position and the row count, so the three rows get 0, 1 and
        // 2 of 3.
        rows.entries.forEachIndexed { index, (key, item) -> items[key] = MenuEntry(IndexCheck.of(index, rows.size), item) }
        return items
    }

    private fun save(restrictions: RestrictionSettingsEntity) {
        settingsActor.setRestrictionSettings(disposables, restrictions)
    }

    override fun onSettingsAvailable() {
        // The whole row map is replaced, not patched.
        settingsMutable.value = buildItems(flux.network.settingsMap)
    }

    /**
     * A reload (11) or a change of a restriction key rebuilds the switches.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId == 1500 && storeChangeEvent.type in RELOAD_TYPES) {
            onSettingsAvailable()
        }
    }

    companion object {
        private val KEYS = listOf("KEY_RESTRICTION_DAILY_AVOIDED", "KEY_RESTRICTION_ODD_EVEN_AVOIDED", "KEY_RESTRICTION_POLLUTION_AVOIDED")
        /**
         * Holds five ints: the String hashCode of each key, the Int sum of all three hashCodes
         * (wrapping on overflow), and 11.
         */
        private val RELOAD_TYPES = KEYS.map { it.hashCode() } + KEYS.sumOf { it.hashCode() } + 11
    }
}
