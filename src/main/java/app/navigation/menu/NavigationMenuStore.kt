/*
 * Builds the navigation-marker choices for a settings screen and publishes them through
 * settingsMutable. The list is rebuilt from flux.network.settingsMap when settings become
 * available, or when a store change with id 1500 and type 11 arrives. Each entry's boolean is true
 * only for the marker whose id equals the stored "key_navigation_marker" value. Invoking an
 * entry's callback saves that marker id through the settings interactor, then updates the title
 * and sets the back flag. Entries keep the order of the fixed marker list.
 */
package app.navigation.menu

import app.component.AppAccessors
import app.mapui.LocalizedText
import app.mapui.NavigationMarker
import app.offline.SettingsInteractor
import app.settings.BaseSettingsViewModel
import app.store2.StoreChangeEvent
import decoration.IndexCheck
import settings.item.CallbackHolder
import settings.item.MenuEntry
import settings.item.MenuItemData

class NavigationMenuStore(
    flux: AppAccessors,
    settingsActor: SettingsInteractor,
    private val stringMapper: LocalizedText
) : BaseSettingsViewModel(flux, settingsActor) {

    /**
     * There are eleven markers with ids 0 through 10. Each id equals both its label index and its
     * list position, so data.id matches index for every entry.
     */
    private val menuMarkers: List<NavigationMarker> = listOf(
        NavigationMarker(
            stringMapper.getLocalizedLabel(0),
            R.drawable.ic_arrow,
            0
        ),
        NavigationMarker(stringMapper.getLocalizedLabel(1), R.drawable.ic_marker_0, 1),
        NavigationMarker(stringMapper.getLocalizedLabel(2), R.drawable.ic_marker_1, 2),
        NavigationMarker(stringMapper.getLocalizedLabel(3), R.drawable.ic_marker_2, 3),
        NavigationMarker(stringMapper.getLocalizedLabel(4), R.drawable.ic_marker_3, 4),
        NavigationMarker(stringMapper.getLocalizedLabel(5), R.drawable.ic_marker_5, 5),
        NavigationMarker(stringMapper.getLocalizedLabel(6), R.drawable.ic_marker_6, 6),
        NavigationMarker(stringMapper.getLocalizedLabel(7), R.drawable.ic_marker_7, 7),
        NavigationMarker(stringMapper.getLocalizedLabel(8), R.drawable.ic_marker_8, 8),
        NavigationMarker(stringMapper.getLocalizedLabel(9), R.drawable.ic_marker_9, 9),
        NavigationMarker(stringMapper.getLocalizedLabel(10), R.drawable.ic_marker_10, 10)
    )

    /**
     * Keys each entry by the MenuEntry's toString() and keeps list order through LinkedHashMap. If
     * two entries produced the same string, the later one would replace the earlier.
     */
    private fun buildMenu(map: Map<String, Any>): LinkedHashMap<String, MenuEntry> {

        return menuMarkers.withIndex().map { (index, data) ->
            MenuEntry(
                IndexCheck.of(index, menuMarkers.size),
                MenuItemData(
                    data.id,
                    data.name,
                    (map["key_navigation_marker"] as? Int) == data.id,
                    CallbackHolder {
                        // Persists the chosen id first, then sets the title text and the back
                        // flag.
                        settingsActor.setNavigationMarker(disposables, data.id)
                        titleMutable.value = stringMapper.getString(R.string.tag_settings_menu)
                        backMutable.value = true
                    },
                    data.icon
                )
            ).let { it.toString() to it }

        }.toMap(LinkedHashMap())
    }

    /**
     * Each call replaces settingsMutable's value with a freshly built map read from the current
     * settings.
     */
    override fun onSettingsAvailable() {
        buildMenu(flux.network.settingsMap).also { settingsMutable.value = it }
    }

    /**
     * Only storeId 1500 with type 11 triggers a rebuild; every other event is ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            1500 -> when (storeChangeEvent.type) {
                11 -> {
                    onSettingsAvailable()
                }
            }
        }
    }
}
