/*
 * Base for settings view models, which registers itself as a store listener when constructed and
 * exposes read-only LiveData views of its mutable streams to the fragment. On clearing, it
 * unregisters and disposes its subscriptions. initialize starts loading, which either asks the
 * interactor for settings or lets the subclass build its menu at once through onSettingsAvailable.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.content.Context
import app.component.AppAccessors
import app.core.StoreListener
import app.support.SingleLiveEvent
import app.offline.SettingsInteractor
import io.reactivex.disposables.CompositeDisposable
import settings.item.MenuEntry
import settings.rows.BaseSettingViewHolder

abstract class BaseSettingsViewModel(protected val flux: AppAccessors, protected val settingsActor: SettingsInteractor) : ViewModel(), StoreListener {
    protected val settingsMutable = MutableLiveData<LinkedHashMap<String, MenuEntry>>()
    val settings: LiveData<LinkedHashMap<String, MenuEntry>> = settingsMutable

    protected val commandMutable = SingleLiveEvent<BaseSettingViewHolder.UpdateSettingCommand>()
    val command: LiveData<BaseSettingViewHolder.UpdateSettingCommand> = commandMutable

    /**
     * Command, navigation, back and title use SingleLiveEvent. Settings uses MutableLiveData,
     * which replays its latest value to each new observer.
     */
    protected val resIdMutable = SingleLiveEvent<Int>()
    val resId: LiveData<Int> = resIdMutable

    protected val backMutable = SingleLiveEvent<Boolean>()
    val back: LiveData<Boolean> = backMutable

    protected val titleMutable = SingleLiveEvent<String>()
    val title: LiveData<String> = titleMutable

    val disposables = CompositeDisposable()

    init {
        // Registered here and removed in onCleared, so the store holds this view model only for
        // its lifetime.
        flux.addListener(this)
    }

    // Settings are requested only when the store holds none yet
    private fun loadSettings() {
        // A null or empty value both count as nothing loaded, and either one triggers
        // loadAllSettings. That subscription is added to disposables, so onCleared can dispose it.
        if (flux.network.restrictionParams.isNullOrEmpty()) {
            settingsActor.loadAllSettings(disposables)
        } else {
            onSettingsAvailable()
        }
    }

    abstract fun onSettingsAvailable()

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
        disposables.dispose()
    }

    open fun initialize(context: Context) {
        loadSettings()
    }


}
