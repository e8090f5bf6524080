/*
 * Holds app configuration, voice configuration and several one-off flags, and maps each action to
 * a copied AppConfigStoreState plus a change code. The provider properties read straight from that
 * state: voiceConfigs and voiceInstructionTypes turn null into empty lists, and the config-based
 * flags default to false when no config is held. Several actions change nothing and only send
 * their code.
 */
package app.store2

import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.store.AppConfigStoreState
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.UpdateAlertEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException

class VoiceConfigStore(
  dispatcher: StoreDispatcher,
  private val analyticsManager: NavigationDataSource
) : BaseStore(dispatcher, 2100), AppConfigProvider {

  override val voiceConfig: VoiceConfigEntity? get() = state.selectedVoiceConfig

  override val appConfig: AppConfigEntity? get() = state.appConfigEntity

  override val lastError: BaladException? get() = state.downloadVoiceError

  /**
   * Reads the config's isLoginOptionalForAddEditPOI flag, and is false while no config is held.
   */
  override val isNavigationActive: Boolean get() = state.appConfigEntity?.isLoginOptionalForAddEditPOI ?: false

  override val voiceConfigs: List<VoiceConfigEntity> get() = state.voiceConfigEntities.orEmpty()

  override val voiceInstructionTypes: List<VoiceInstructionType>
    get() = state.voiceInstructionTypes.orEmpty()

  override val updateAlertStream: ConsumableValue<UpdateAlertEntity>? get() = state.consumableUpdateAlertEntity

  /**
   * Reads isLoginOptionalForCarServices from the config, and is false when the config is null.
   */
  override val isConfigLoaded: Boolean get() = (state.appConfigEntity?.isLoginOptionalForCarServices ?: false)

  override val isVoiceAvailable: Boolean get() = state.isContributeTabSeen

  private var state = AppConfigStoreState()

  override fun handleAction(baladActions: BaladAction<*>) {
    when (baladActions.type) {
      "ACTION_UPDATE_ALERT_REQUIRED" -> {
        val updateAlert = baladActions.payload as UpdateAlertEntity
        // The alert is wrapped in a new ConsumableValue each time, so a repeated alert is stored
        // as a fresh value. notifyChange is then called with no code argument.
        val consumableValue = ConsumableValue(updateAlert)
        state = state.copy(consumableUpdateAlertEntity = consumableValue)

        notifyChange()
      }
      "ACTION_APP_CONFIG_RECEIVED" -> {
        // This is a safe cast: a payload that is not an AppConfigEntity yields null. That clears
        // appConfigEntity but keeps the existing voiceInstructionTypes because of the elvis
        // fallback.
        val config = baladActions.payload as? AppConfigEntity
        state = state.copy(
          appConfigEntity = config,
          voiceInstructionTypes = config?.voiceInstructionTypes
            ?: state.voiceInstructionTypes
        )

        notifyChange(1)
      }
      "ACTION_VOICE_CONFIG_SELECTED" -> {
        val selectedVoiceConfig = baladActions.payload as VoiceConfigEntity
        // Selecting a voice also clears any earlier download error.
        state = state.copy(selectedVoiceConfig = selectedVoiceConfig, downloadVoiceError = null)
        notifyChange(4)
      }
      "ACTION_VOICE_CONFIG_DOWNLOADED" -> {
        state = state.copy(downloadVoiceError = null)
        notifyChange(5)
      }
      "ACTION_VOICE_CONFIG_DOWNLOAD_FAILED" -> {
        // The error stays until a later selection or a successful download clears it.
        val downloadError = baladActions.payload as BaladException
        state = state.copy(downloadVoiceError = downloadError)
        notifyChange(6)
      }

      "ACTION_ALL_VOICE_CONFIG_LOADED" -> {
        val voiceConfigEntities = baladActions.payload as List<VoiceConfigEntity>
        state = state.copy(voiceConfigEntities = voiceConfigEntities)
        notifyChange(3)
      }

      "ACTION_APP_CONFIG_FAILED" -> {
        // A failure leaves the previous config in place and only reports code 2.
        notifyChange(2)
      }
      "ACTION_CLEAN_FAVORITE_SHORTCUTS" -> {
        // isCleaned is stored, but none of the properties here expose it.
        state = state.copy(isCleaned = true)

        notifyChange(7)
      }
      "ACTION_VOICE_INSTRUCTION_TYPES_LOADED" -> {
        val instructionTypes = baladActions.payload as List<VoiceInstructionType>
        state = state.copy(voiceInstructionTypes = instructionTypes)

        notifyChange(8)
      }

      "ACTION_IS_CONTRIBUTE_TAB_SEEN" -> {
        val isContributeTabSeen = baladActions.payload as Boolean
        state = state.copy(isContributeTabSeen = isContributeTabSeen)

        notifyChange(9)
      }
      "ACTION_PROMPT_TO_REVIEW_APP" -> {
        // This and the following actions change no state and only report their fixed codes.
        notifyChange(10)
      }
      "ACTION_IS_SAVED_PLACES_MIGRATION_CHECKED" -> {
        notifyChange(11)
      }
      "ACTION_IS_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING" -> {
        notifyChange(12)
      }
      "ACTION_SHOW_RATE_APP" -> {
        notifyChange(13)
      }
    }
  }

}
