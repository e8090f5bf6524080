/*
 * Builds the map settings screen from the settings map held by flux.network. The screen has six
 * on/off switches followed by a three-tab night-mode selector, kept in insertion order by a
 * LinkedHashMap and published through settingsMutable. Each control's callback saves the new value
 * through the settings interactor, passing the shared disposables, and then reports it to the
 * analytics source. The list is rebuilt when settings become available and again on one specific
 * store change event.
 */
package app.map.settings

import app.offline.SettingsInteractor
import app.settings.BaseSettingsViewModel
import app.component.AppAccessors
import app.mapui.LocalizedText
import app.store2.StoreChangeEvent
import app.core.NavigationDataSource
import settings.item.MenuEntry
import settings.item.CallbackHolder
import settings.item.SwitchSettingItem
import settings.item.TabSwitcherSettingItem
import decoration.IndexCheck.IndexCheckResult

/**
 * Takes flux, settingsActor, disposables and settingsMutable from BaseSettingsViewModel and
 * overrides its two hooks.
 */
class MapSettingsPresenter(
    flux: AppAccessors,
    settingsActor: SettingsInteractor,
    private val stringMapper: LocalizedText,
    private val analyticsManager: NavigationDataSource,
) : BaseSettingsViewModel(flux, settingsActor) {

    /**
     * Rebuilds every item from scratch and replaces the published value, so the screen reflects
     * the current stored settings.
     */
    override fun onSettingsAvailable() {
        val items = buildSettingItems(flux.network.settingsMap)
        settingsMutable.setValue(items)
    }

    /**
     * Every switch key must map to a Boolean; a missing or non-Boolean value makes the cast throw,
     * and the whole build fails.
     */
    private fun buildSettingItems(settings: Map<String, Any?>): LinkedHashMap<String, MenuEntry> {
        val items = LinkedHashMap<String, MenuEntry>()

        // The six switches form one run marked Start, then Middle four times, then End; each
        // entry's map key is the same string it reads from settings.
        items["KEY_MAP_ROTATION_ENABLED"] =
            MenuEntry(
                IndexCheckResult.Start,
                SwitchSettingItem(
                    title = stringMapper.getString(R.string.map_rotation),
                    value = settings["KEY_MAP_ROTATION_ENABLED"] as Boolean,
                    callback = CallbackHolder {
                        // Toggling saves the new Boolean first and reports it to analytics second;
                        // every switch below follows the same order.
                        settingsActor.setMapRotationEnabled(disposables, it)
                        analyticsManager.logMapRotationChanged(it)
                    },
                )
            )

        items["KEY_MAP_SCALE_ENABLED"] =
            MenuEntry(
                IndexCheckResult.Middle,
                SwitchSettingItem(
                    title = stringMapper.getString(R.string.pref_map_scale),
                    value = settings["KEY_MAP_SCALE_ENABLED"] as Boolean,
                    callback = CallbackHolder {
                        settingsActor.setMapScaleEnabled(disposables, it)
                        analyticsManager.logMapScaleChanged(it)
                    },
                )
            )

        items["KEY_MAP_SHOW_LIVE_TRAFFIC"] =
            MenuEntry(
                IndexCheckResult.Middle,
                SwitchSettingItem(
                    title = stringMapper.getString(R.string.show_live_traffic_on_map),
                    value = settings["KEY_MAP_SHOW_LIVE_TRAFFIC"] as Boolean,
                    callback = CallbackHolder {
                        settingsActor.setMapShowLiveTraffic(disposables, it)
                        analyticsManager.logLiveTrafficVisibilityChanged(it)
                    },
                )
            )

        items["KEY_MAP_SHOW_FAVORITES"] =
            MenuEntry(
                IndexCheckResult.Middle,
                SwitchSettingItem(
                    title = stringMapper.getString(R.string.show_favorites_on_map),
                    value = settings["KEY_MAP_SHOW_FAVORITES"] as Boolean,
                    callback = CallbackHolder {
                        settingsActor.setMapShowFavorites(disposables, it)
                        analyticsManager.logFavoritesVisibilityChanged(it)
                    },
                )
            )

        items["KEY_MAP_SHOW_RESTRICTIONS"] =
            MenuEntry(
                IndexCheckResult.Middle,
                SwitchSettingItem(
                    title = stringMapper.getString(R.string.show_restrictions_on_map),
                    value = settings["KEY_MAP_SHOW_RESTRICTIONS"] as Boolean,
                    callback = CallbackHolder {
                        settingsActor.setMapShowRestrictions(disposables, it)
                        analyticsManager.logRestrictionsVisibilityChanged(it)
                    },
                )
            )

        items["KEY_MAP_AIR_POLLUTION_VISIBILITY"] =
            MenuEntry(
                IndexCheckResult.End,
                SwitchSettingItem(
                    title = stringMapper.getString(R.string.air_pollution_visibility),
                    value = settings["KEY_MAP_AIR_POLLUTION_VISIBILITY"] as Boolean,
                    callback = CallbackHolder {
                        settingsActor.setAirPollutionVisibility(disposables, it)
                        analyticsManager.logAirPollutionVisibilityChanged(it)
                    },
                )
            )

        // Converts the stored string to a tab index, e.g. auto gives 1; any other value, including
        // null, throws and aborts building the screen.
        val nightMode =
            when (val selectedValue = settings["KEY_MAP_NAVIGATION_NIGHT_MODE"]) {
                "day" -> 0
                "auto" -> 1
                "night" -> 2
                else -> throw IllegalArgumentException("unknown value for night mode: $selectedValue")
            }
        // The tab callback is built first and then wrapped into its entry by run, where this
        // refers to the callback.
        CallbackHolder<Int> {
            // Inverse of the mapping above, so the tab order must stay day, auto, night to match
            // the labels below; e.g. tapping tab 2 saves and logs night.
            when (it) {
                0 -> "day"
                1 -> "auto"
                2 -> "night"
                else -> throw IndexOutOfBoundsException("index: $it size:3")
            }.let { selectedValue ->
                settingsActor.setMapNavigationNightMode(disposables, selectedValue)
                analyticsManager.logNightModeChanged(selectedValue)
            }
        }.run {
            MenuEntry(
                IndexCheckResult.Single,
                TabSwitcherSettingItem(
                    title = stringMapper.getString(R.string.toggle_night_mode),
                    callback = this,
                    value = nightMode,
                    values = listOf(R.string.day_mode, R.string.auto_mode, R.string.night_mode).map {
                        // Labels are resolved in the same order as the indices 0 to 2.
                        stringMapper.getString(it)
                    },
                )
            )
        }.also {
            // This entry is stored under its own toString value rather than under a settings key.
            items[it.toString()] = it
        }

        return items
    }

    /**
     * Only an event matching both checks triggers a rebuild; every other store change leaves the
     * current items as they are.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Rebuild the items for this store event
        if (storeChangeEvent.storeId == 1500 && storeChangeEvent.type == 11) {
            onSettingsAvailable()
        }
    }
}
