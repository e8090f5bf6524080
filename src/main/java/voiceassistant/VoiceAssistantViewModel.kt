package voiceassistant

import app.component.AppAccessors
import app.mapui.LocalizedText
import app.offline.SettingsInteractor
import app.settings.BaseSettingsViewModel
import app.store2.StoreChangeEvent
import decoration.IndexCheck
import ir.obredex.R
import settings.item.CallbackHolder
import settings.item.CheckboxItem
import settings.item.MenuEntry
import settings.item.SwitchSettingItem

/**
 * The voice assistant screen: voice guidance on or off, muting during calls, and which kinds of
 * announcement are spoken (the kinds come with the app config; unticked kinds are kept as the
 * ignored set).
 */
class VoiceAssistantViewModel(
    flux: AppAccessors,
    settingsActor: SettingsInteractor,
    private val stringMapper: LocalizedText
) : BaseSettingsViewModel(flux, settingsActor) {

    private fun buildItems(settings: Map<String, Any>): LinkedHashMap<String, MenuEntry> {
        val items = LinkedHashMap<String, MenuEntry>()
        // An absent mute key counts as muted, as the navigation screen reads it.
        val voiceOn = !(settings["isVoiceMutedKey"] as? Boolean ?: true)
        items["isVoiceMutedKey"] = MenuEntry(
            IndexCheck.IndexCheckResult.Start,
            SwitchSettingItem(stringMapper.getString(R.string.voice_assistant), voiceOn,
                CallbackHolder { settingsActor.setVoiceMuted(disposables, !it) })
        )
        items["KEY_MUTE_VOICE_ON_CALL"] = MenuEntry(
            IndexCheck.IndexCheckResult.End,
            SwitchSettingItem(stringMapper.getString(R.string.mute_voice_on_call), settings["KEY_MUTE_VOICE_ON_CALL"] as? Boolean ?: false,
                CallbackHolder { settingsActor.setMuteVoiceOnCall(disposables, it) })
        )
        @Suppress("UNCHECKED_CAST")
        val ignored = (settings["KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES"] as? Set<String>).orEmpty()
        val types = flux.store.voiceInstructionTypes.orEmpty()
        types.forEachIndexed { index, type ->
            items[type.voiceInstructionType] = MenuEntry(
                IndexCheck.of(index, types.size),
                CheckboxItem(type.name ?: type.voiceInstructionType, type.voiceInstructionType !in ignored, CallbackHolder { spoken ->
                    val updated = if (spoken) ignored - type.voiceInstructionType else ignored + type.voiceInstructionType
                    settingsActor.saveIgnoredVoiceInstructionTypes(disposables, updated.toMutableSet())
                })
            )
        }
        return items
    }

    override fun onSettingsAvailable() {
        settingsMutable.value = buildItems(flux.network.settingsMap)
    }

    /**
     * Settings changes (1500) and a new app config with its announcement kinds (2100) rebuild the
     * list.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId == 1500 || storeChangeEvent.storeId == 2100) {
            onSettingsAvailable()
        }
    }
}
