/*
 * Builds the ordered main menu and publishes it through settingsMutable whenever settings become
 * available or certain store events arrive. Which entries appear depends on the login flag in
 * flux.prefs, on AppUtils.isLegacyTablet(), and on the simulate-route flag in the network settings
 * map. Navigation entries post a destination id to resIdMutable. The login and logout entries
 * instead post to two Boolean events and report the click to analytics. The simulate-route switch
 * writes through settingsActor.
 */
package app.menu

import androidx.lifecycle.LiveData
import app.R
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.history.HistoryPlacesViewModel
import decoration.IndexCheck
import app.main.AppUtils
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.profile.presenter.UserAccountActor
import app.settings.BaseSettingsViewModel
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import settings.item.CallbackHolder
import settings.item.ClickableTextItem
import settings.item.MenuEntry
import settings.item.NestedItem
import settings.item.SwitchSettingItem

class OptionsViewModel constructor(flux: AppAccessors,
                                   settingsActor: SettingsInteractor,
                                   private val userAccountActor: UserAccountActor,
                                   private val stringMapper: LocalizedText,
                                   private val historyActor: HistoryPlacesViewModel,
                                   private val analyticsManager: NavigationDataSource) : BaseSettingsViewModel(flux, settingsActor) {

    /**
     * The logout entry posts true here. secondEventState is posted by the login entry instead.
     */
    private val firstEventState = SingleLiveEvent<Boolean>()
    val firstEvent: LiveData<Boolean> = firstEventState
    private val secondEventState = SingleLiveEvent<Boolean>()
    val secondEvent: LiveData<Boolean> = secondEventState

    /**
     * The LinkedHashMap keeps entries in insertion order. Each entry is keyed by its own
     * toString(), except the simulate-route switch. Each optional entry is built first and then
     * dropped through run returning null when its condition fails.
     */
    private fun buildMenuItems(settingsConfig: Map<String, Any>): LinkedHashMap<String, MenuEntry> {
        val menuItems = LinkedHashMap<String, MenuEntry>()
        // Login state is read once per build, so a login change only shows after
        // onSettingsAvailable runs again.
        val isUserLoggedIn = flux.prefs.isLoggedIn
        MenuEntry(IndexCheck.IndexCheckResult.Start,
                NestedItem(
                        title = stringMapper.getString(R.string.account_line_settings_setting_title),
                        description = stringMapper.getString(R.string.settings_hint),
                        listener = CallbackHolder { resIdMutable.post(R.id.accountAction) }, icon = R.drawable.ic_person, iconColor = R.attr.colorPrimary
                )
        ).also {
            menuItems[it.toString()] = it
        }


        MenuEntry(IndexCheck.IndexCheckResult.Middle,
                NestedItem(
                        title = stringMapper.getString(R.string.settings_title),
                        description = stringMapper.getString(R.string.general_hint),
                        listener = CallbackHolder { resIdMutable.post(R.id.settingsAction) }, icon = R.drawable.ic_settings_black, iconColor = R.attr.colorMenuIcon
                )
        ).also {
            menuItems[it.toString()] = it
        }

        MenuEntry(IndexCheck.IndexCheckResult.Middle,
                NestedItem(
                        title = stringMapper.getString(R.string.refactor_labels__help),
                        description = stringMapper.getString(R.string.help_hint),
                        listener = CallbackHolder { resIdMutable.post(R.id.helpAction) }, icon = R.drawable.ic_help, iconColor = R.attr.colorOnSurface
                )
        ).also {
            menuItems[it.toString()] = it
        }

        MenuEntry(IndexCheck.IndexCheckResult.End,
                NestedItem(
                        title = stringMapper.getString(R.string.menu_about_title),
                        description = stringMapper.getString(R.string.menu_about_description),
                        listener = CallbackHolder { resIdMutable.post(R.id.action_settings_to_about) }, icon = R.drawable.ic_info
                )
        ).also {
            menuItems[it.toString()] = it
        }

        val isStreetViewFeatureEnabled = AppUtils.isLegacyTablet()
        // settingsConfig must hold a Boolean under this key. A missing or non-Boolean value makes
        // the cast throw and aborts the whole build.
        val isSimulatedRouteEnabled = settingsConfig["KEY_IS_SIMULATE_ROUTE"] as Boolean
        // The listener hands the new switch value to settingsActor with the view model's
        // disposables. It also sends the value's string form, "true" or "false", to analytics.
        MenuEntry(
                IndexCheck.IndexCheckResult.Middle,
                SwitchSettingItem(
                        title = stringMapper.getString(R.string.simulate_route),
                        currentValue = isSimulatedRouteEnabled,
                        listener = CallbackHolder<Boolean> { settingsActor.setSimulateRoute(disposables, it); analyticsManager.trackSimulateRouteToggle(it.toString()) },
                        icon = R.drawable.ic_alert
                )
        ).run { if (isStreetViewFeatureEnabled) this else null }?.also {
            // A fixed key gives this switch a stable key whatever its toString() returns.
            menuItems["KEY_IS_SIMULATE_ROUTE"] = it
        }

        // This entry is added only when both flags are true. For example, isLegacyTablet() true
        // with simulate-route false shows the switch above but hides this entry.
        MenuEntry(
                IndexCheck.IndexCheckResult.Middle,
                NestedItem(
                        title = stringMapper.getString(R.string.street_view),
                        description = stringMapper.getString(R.string.applications_info_page_launcher_title),
                        listener = CallbackHolder { resIdMutable.post(R.id.streetViewAction) },
                        icon = R.drawable.ic_alert
                )
        ).run { if (isStreetViewFeatureEnabled and isSimulatedRouteEnabled) this else null }?.also {
            menuItems[it.toString()] = it
        }

        // When logged out, the logout entry is dropped, so the login entry takes End. When logged
        // in, it is Middle and the logout entry closes the list as End.
        val position = when (isUserLoggedIn) {
            true -> IndexCheck.IndexCheckResult.Middle
            else -> IndexCheck.IndexCheckResult.End
        }
        MenuEntry(position, ClickableTextItem(
                stringMapper.getString(R.string.login_welcome_message),
                CallbackHolder<Unit> { secondEventState.post(true); analyticsManager.trackLoginClick() }, R.drawable.ic_account_circle_black
        )).also {
            menuItems[it.toString()] = it
        }
        MenuEntry(IndexCheck.IndexCheckResult.End, ClickableTextItem(
                stringMapper.getString(R.string.settings_logout),
                CallbackHolder<Unit> { firstEventState.post(true); analyticsManager.trackLogoutClick() }, R.drawable.ic_exit_to_app_black
        )).run { if (isUserLoggedIn) this else null }?.also {
            menuItems[it.toString()] = it
        }
        return menuItems
    }

    /**
     * Reads the settings map from flux.network, so that map must already hold the simulate-route
     * key when this runs. It is also the rebuild path used by onStoreChanged.
     */
    override fun onSettingsAvailable() {
        val navmenu = buildMenuItems(flux.network.settingsMap)
        settingsMutable.postValue(navmenu)
    }


    fun clearHistory() {
        historyActor.clearHistory()
    }

    /**
     * The logout work is registered with the view model's disposables. Posting the logout event
     * alone does not call this method.
     */
    fun signOutUser() {
        userAccountActor.logout(disposables)
    }

    // region Store2
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // rebuild the menu for the preference changes that affect it
        when (storeChangeEvent.storeId) {
            // Only store 1500 is handled, and every other store id leaves the menu unchanged.
            1500 ->
                when (storeChangeEvent.type) {
                    // Both event types lead to the same full rebuild. Any other type from store
                    // 1500 is ignored.
                    11,
                    897329667 -> onSettingsAvailable()
                }
        }
    }
}
