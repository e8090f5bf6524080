package appconfig

import app.action.BaladAction
import app.action.BaseActor
import app.core.AppConfigRepository
import app.core.StoreDispatcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.config.VoiceConfigEntity

/**
 * Loads the selected voice and hands it to the config store (VoiceConfigStore), which then
 * holds it as the current voice.
 */
class VoiceConfigActor(
    dispatcher: StoreDispatcher,
    private val appConfigRepository: AppConfigRepository
) : BaseActor(dispatcher) {

    fun loadVoiceConfig(): Single<VoiceConfigEntity> =
        appConfigRepository.currentVoiceSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { dispatch(BaladAction("ACTION_VOICE_CONFIG_SELECTED", it)) }
}
