/*
 * Holds configuration state as one immutable value: the app config, voice instruction types, voice
 * configs with the selected one, a voice download error, an advert response, an update alert and
 * two flags.
 */
package app.store

import app.store2.ConsumableValue
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.UpdateAlertEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity

/**
 * Every property has a default, so the no-argument constructor yields the starting state; all
 * objects begin null, isCleaned begins false and isContributeTabSeen begins true.
 */
data class AppConfigStoreState(
    val appConfigEntity: AppConfigEntity? = null,
    val voiceInstructionTypes: List<VoiceInstructionType>? = null,
    val selectedVoiceConfig: VoiceConfigEntity? = null,
    val voiceConfigEntities: List<VoiceConfigEntity>? = null,
    val downloadVoiceError: BaladException? = null,
    val isCleaned: Boolean = false,
    val jalnoMexResponseEntity: JalnoMexResponseEntity? = null,
    val consumableUpdateAlertEntity: ConsumableValue<UpdateAlertEntity>? = null,
    val isContributeTabSeen: Boolean = true
)
