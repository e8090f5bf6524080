/*
 * Offers the public-transport modes as a checkbox list built from the settings map, and rebuilds
 * it when store 1500 reports a change to one of those settings. onSettingsAvailable fills the
 * inherited settingsMutable with one checkbox per mode, each saving its toggle through
 * settingsActor, then posts through loadSuccess whether every mode key held a Boolean.
 */
package app.settings.pt

import androidx.lifecycle.LiveData
import app.component.AppAccessors
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.settings.BaseSettingsViewModel
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import decoration.IndexCheck
import ir.obredex.R
import settings.item.CallbackHolder
import settings.item.CheckboxItem
import settings.item.MenuEntry

/**
 * The public-transport filter: which modes (bus, metro, taxi) transit routes may use. loadSuccess
 * tells whether the stored modes could be read.
 */
class SelectPtFilterViewModel(
    flux: AppAccessors,
    settingsActor: SettingsInteractor,
    private val stringMapper: LocalizedText
) : BaseSettingsViewModel(flux, settingsActor) {

    private val loadSuccessMutable = SingleLiveEvent<Boolean>()
    val loadSuccess: LiveData<Boolean> = loadSuccessMutable

    /**
     * The map is linked, so entries keep the order bus, metro, taxi; IndexCheck.of gets each
     * position and the count, e.g. 0 of 3 for bus.
     */
    private fun buildItems(settings: Map<String, Any>): LinkedHashMap<String, MenuEntry> {
        val modes = listOf(
            Triple("KEY_PT_ROUTE_WITH_BUS", R.string.pt_mode_bus) { on: Boolean -> settingsActor.setPtRouteWithBus(disposables, on) },
            Triple("KEY_PT_ROUTE_WITH_METRO", R.string.pt_mode_metro) { on: Boolean -> settingsActor.setPtRouteWithMetro(disposables, on) },
            Triple("KEY_PT_ROUTE_WITH_TAXI", R.string.pt_mode_taxi) { on: Boolean -> settingsActor.setPtRouteWithTaxi(disposables, on) }
        )
        val items = LinkedHashMap<String, MenuEntry>()
        // A key missing from settings or holding a non-Boolean shows as unchecked.
        modes.forEachIndexed { index, (key, title, save) ->
            items[key] = MenuEntry(
                IndexCheck.of(index, modes.size),
                CheckboxItem(stringMapper.getString(title), settings[key] as? Boolean ?: false, CallbackHolder(save))
            )
        }
        return items
    }

    override fun onSettingsAvailable() {
        val settings = flux.network.settingsMap
        settingsMutable.value = buildItems(settings)
        // The items are set first; loadSuccess is false if any of the three keys lacks a Boolean,
        // even though the list still shows.
        loadSuccessMutable.value = KEYS.all { settings[it] is Boolean }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId == 1500 && storeChangeEvent.type in RELOAD_TYPES) {
            onSettingsAvailable()
        }
    }

    companion object {
        private val KEYS = listOf("KEY_PT_ROUTE_WITH_BUS", "KEY_PT_ROUTE_WITH_METRO", "KEY_PT_ROUTE_WITH_TAXI")
        /**
         * Change types that reload the list: the hashCode of each mode key, plus 11.
         */
        private val RELOAD_TYPES = KEYS.map { it.hashCode() } + 11
    }
}
