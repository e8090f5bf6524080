/*
 * Turns the three restriction flags held in the settings provider's map into switch rows, and
 * rebuilds the rows whenever store 1500 reports a change. Construction registers the model as a
 * store listener, starts loading the restriction settings and builds the first rows from whatever
 * the map holds at that moment. A toggled switch goes to onChanged, which saves the change,
 * refuses it with a message, or hands it to the route presenter and emits a dismiss event. The
 * listener and the shared disposables are released in onCleared.
 */
package app.di.settings2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.store2.RestrictionSettingsProvider
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import decoration.IndexCheck
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.R
import ir.obredex.domain.entity.RestrictionSettingsEntity
import navigation.RestrictionNavigationPresenter
import settings.item.CallbackHolder
import settings.item.MenuEntry
import settings.item.SwitchSettingItem

/**
 * Backs the restriction sheet of the route preview: one switch per restriction. A change is saved
 * and, while routes are shown, asks for new routes with it and closes the sheet.
 */
class RestrictionSettingsViewModel(
    private val flux: AppAccessors,
    private val settingsActor: SettingsInteractor,
    private val settingsStore: RestrictionSettingsProvider,
    private val routingStore: RoutingResultSource,
    private val stringMapper: LocalizedText,
    private val restrictionPresenter: RestrictionNavigationPresenter,
    private val analyticsManager: NavigationDataSource
) : ViewModel(), StoreListener {

    /**
     * Owned by this model: the load and save calls get it, and onCleared disposes it. The route
     * request in onChanged deliberately uses another one.
     */
    private val disposables = CompositeDisposable()

    private val restrictionListMutable = MutableLiveData<List<MenuEntry>>()
    val restrictionList: LiveData<List<MenuEntry>> = restrictionListMutable

    private val dismissEventMutable = SingleLiveEvent<Boolean>()
    val dismissEvent: LiveData<Boolean> = dismissEventMutable

    private val messageEventMutable = SingleLiveEvent<String>()
    val messageEvent: LiveData<String> = messageEventMutable

    /**
     * The listener is added before the load starts, so a store change that follows the load is
     * delivered here; the first rows are built at once from the map as it stands.
     */
    init {
        flux.addListener(this)
        settingsActor.loadRestrictionSettings(disposables)
        buildList()
    }

    /**
     * A missing key or a value that is not a Boolean reads as false, so an empty map gives (false,
     * false, false).
     */
    private fun current(): RestrictionSettingsEntity {
        val settings = settingsStore.settingsMap
        return RestrictionSettingsEntity(
            settings["KEY_RESTRICTION_DAILY_AVOIDED"] as? Boolean ?: false,
            settings["KEY_RESTRICTION_ODD_EVEN_AVOIDED"] as? Boolean ?: false,
            settings["KEY_RESTRICTION_POLLUTION_AVOIDED"] as? Boolean ?: false
        )
    }

    /**
     * Each callback keeps the snapshot taken here and changes only its own flag: from (true,
     * false, false), turning pollution on sends (true, false, true).
     */
    private fun buildList() {
        val restrictions = current()
        val rows = listOf(
            SwitchSettingItem(stringMapper.getString(R.string.restriction_daily_avoided), restrictions.isDailyAvoided,
                CallbackHolder { onChanged(RestrictionSettingsEntity(it, restrictions.isEvenOddAvoided, restrictions.isPollutionAvoided)) }),
            SwitchSettingItem(stringMapper.getString(R.string.restriction_even_odd_avoided), restrictions.isEvenOddAvoided,
                CallbackHolder { onChanged(RestrictionSettingsEntity(restrictions.isDailyAvoided, it, restrictions.isPollutionAvoided)) }),
            SwitchSettingItem(stringMapper.getString(R.string.restriction_pollution_avoided), restrictions.isPollutionAvoided,
                CallbackHolder { onChanged(RestrictionSettingsEntity(restrictions.isDailyAvoided, restrictions.isEvenOddAvoided, it)) })
        )
        // Each row gets its position and the row count, here (0, 3), (1, 3) and (2, 3).
        restrictionListMutable.value = rows.mapIndexed { index, item -> MenuEntry(IndexCheck.of(index, rows.size), item) }
    }

    /**
     * Without a route to apply it to, the change is only saved. New routes need the network, so
     * offline the change is refused with a message and the switches go back.
     */
    private fun onChanged(restrictions: RestrictionSettingsEntity) {
        val routingData = routingStore.routingDataSecondary
        if (routingData == null) {
            settingsActor.setRestrictionSettings(disposables, restrictions)
            return
        }
        if (!flux.data.isConnected) {
            messageEventMutable.value = stringMapper.getString(R.string.err_no_network_access_route)
            // Rows are rebuilt from the unchanged stored values, which puts the toggled switch
            // back where it was.
            buildList()
            return
        }
        analyticsManager.trackRestrictionConfirmed()
        // The sheet closes at once (and this model is cleared with it): the new routes' request outlives it.
        restrictionPresenter.onRestrictionOptionChanged(routingData, restrictions, CompositeDisposable())
        // SingleLiveEvent delivers the dismiss once, so it is not replayed to a new observer.
        dismissEventMutable.value = true
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store id are ignored.
        if (storeChangeEvent.storeId == 1500) {
            buildList()
        }
    }

    /**
     * After this, store changes no longer reach the model and its pending load or save
     * subscriptions are disposed.
     */
    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
        disposables.dispose()
    }
}
