package selectvoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.BaladAction
import app.component.AppAccessors
import app.core.AppConfigRepository
import app.core.NavigationDataSource
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.settings.BaseSettingsViewModel
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import decoration.IndexCheck
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.exception.BaladException
import settings.item.CallbackHolder
import settings.item.MenuEntry
import settings.item.RadioItem

/**
 * The voice pack list. Choosing a voice downloads its files (unless cached), makes it the
 * selected voice and tells the voice store; loading is true while that runs. Dismissing the
 * progress dialog cancels the download. The graph builds it through SettingsPresenterFactory.
 */
class SelectVoiceViewModel(
    flux: AppAccessors,
    settingsActor: SettingsInteractor,
    private val appConfigRepository: AppConfigRepository,
    private val stringMapper: LocalizedText,
    private val analyticsManager: NavigationDataSource
) : BaseSettingsViewModel(flux, settingsActor) {

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val snackbarMessageMutable = SingleLiveEvent<String>()
    val snackbarMessage: LiveData<String> = snackbarMessageMutable

    private var download: Disposable? = null

    private fun buildItems(): LinkedHashMap<String, MenuEntry> {
        val voices = flux.store.voiceConfigs.orEmpty()
        val selectedId = flux.store.voiceConfig?.id
        val items = LinkedHashMap<String, MenuEntry>()
        voices.forEachIndexed { index, voice ->
            items[voice.id.toString()] = MenuEntry(
                IndexCheck.of(index, voices.size),
                RadioItem(
                    stringMapper.getVoiceTitle(voice),
                    stringMapper.getVoiceDescription(voice),
                    voice.id == selectedId,
                    CallbackHolder { checked -> if (checked && voice.id != selectedId) selectVoice(voice) }
                )
            )
        }
        return items
    }

    private fun selectVoice(voice: VoiceConfigEntity) {
        download?.dispose()
        loadingMutable.value = true
        download = appConfigRepository.getVoiceConfigWithFlag(voice, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ selected ->
                loadingMutable.value = false
                settingsActor.dispatch(BaladAction("ACTION_VOICE_CONFIG_SELECTED", selected))
                settingsActor.dispatch(BaladAction("ACTION_VOICE_CONFIG_DOWNLOADED", selected))
            }, { error ->
                loadingMutable.value = false
                val exception = error as? BaladException ?: BaladException(error.message, error)
                settingsActor.dispatch(BaladAction("ACTION_VOICE_CONFIG_DOWNLOAD_FAILED", exception))
                snackbarMessageMutable.value = stringMapper.getErrorMessage(exception)
                onSettingsAvailable()
            })
        download?.let { disposables.add(it) }
    }

    fun onDialogDismissed() {
        if (loadingMutable.value == true) {
            download?.dispose()
            loadingMutable.value = false
            onSettingsAvailable()
        }
    }

    override fun onSettingsAvailable() {
        settingsMutable.value = buildItems()
    }

    /**
     * The voice store (2100) tells of a new selection (4) or a loaded voice list (3); the settings
     * store (1500) of the settings that the first load waits for.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId == 1500 || storeChangeEvent.storeId == 2100 && (storeChangeEvent.type == 3 || storeChangeEvent.type == 4)) {
            onSettingsAvailable()
        }
    }
}
