/*
 * Read-only contract for the app's loaded configuration: voice settings and instruction types, the
 * app config, the last error, navigation and load flags, and an update alert wrapped in
 * ConsumableValue.
 */
package app.store2

import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.UpdateAlertEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException

interface AppConfigProvider {
    val voiceConfig: VoiceConfigEntity?

    val appConfig: AppConfigEntity?

    val lastError: BaladException?

    val isNavigationActive: Boolean

    /**
     * Implementers supply this property, and updateAlert returns the same object through its
     * default getter.
     */
    val updateAlertStream: ConsumableValue<UpdateAlertEntity>?

    val voiceConfigs: List<VoiceConfigEntity>?

    val voiceInstructionTypes: List<VoiceInstructionType>?

    val isVoiceAvailable: Boolean

    val isConfigLoaded: Boolean

    /**
     * The update alert under the name the home view model reads.
     */
    val updateAlert: ConsumableValue<UpdateAlertEntity>?
        get() = updateAlertStream
}
