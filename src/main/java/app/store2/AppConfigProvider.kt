package app.store2

import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.UpdateAlertEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException

/**
 * Only readers are declared here. Nothing in this interface changes config.
 */
interface AppConfigProvider {
    fun getVoiceConfig(): VoiceConfigEntity?

    fun getAppConfig(): AppConfigEntity?

    fun getLastError(): BaladException?

    fun isNavigationActive(): Boolean

    /**
     * Returns the alert wrapped in `ConsumableValue`, or null. Callers must handle both.
     */
    fun getUpdateAlertStream(): ConsumableValue<UpdateAlertEntity>?

    fun getVoiceConfigs(): List<VoiceConfigEntity>?

    fun getVoiceInstructionTypes(): List<VoiceInstructionType>?

    fun isVoiceAvailable(): Boolean

    fun isConfigLoaded(): Boolean
}
