package config

import app.action.BaladAction
import app.action.BaseActor
import app.core.AppConfigRepository
import app.core.StoreDispatcher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.FcmTokenEntity
import ir.obredex.domain.entity.config.OpenAppEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity
import ir.obredex.domain.entity.config.UpdateAlertEntity
import logging.Logger

/**
 * Calls AppConfigRepository for the app config, the voices, the offline style and tile upkeep,
 * the push tokens and the one-time flags, and sends what happened to the config store
 * (VoiceConfigStore) as actions. Repository calls run on the io scheduler; actions are dispatched
 * on the main thread.
 */
class AppConfigActor(
    dispatcher: StoreDispatcher,
    private val appConfigRepository: AppConfigRepository
) : BaseActor(dispatcher) {

    private val disposables = CompositeDisposable()

    /**
     * Reports that the app config couldn't be had.
     */
    val errorState = ErrorState()

    inner class ErrorState {
        fun reset() {
            dispatch(BaladAction("ACTION_APP_CONFIG_FAILED", null))
        }
    }

    /**
     * Fetches the app config for this launch's request; the answer is stored like a cached one.
     * Without a request there is nothing to ask for.
     */
    fun setRequestConfig(requestAppConfigEntity: RequestAppConfigEntity?) {
        if (requestAppConfigEntity == null) return
        disposables.add(
            appConfigRepository.fetchAppConfig(requestAppConfigEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { storeConfig(it) },
                    {
                        Logger.logError(it)
                        dispatch(BaladAction("ACTION_APP_CONFIG_FAILED", null))
                    }
                )
        )
    }

    /**
     * Hands the config to the stores, asks for an update when the config offers one, and applies
     * the forced tile and style versions and a new voice list that it carries.
     */
    fun storeConfig(appConfigEntity: AppConfigEntity) {
        dispatch(BaladAction("ACTION_APP_CONFIG_RECEIVED", appConfigEntity))
        checkUpdateAlert(appConfigEntity)
        applyForcedTilesVersion(appConfigEntity.latestForceTilesVersionUpdate)
        applyForcedStyleVersion(appConfigEntity.latestForceStyleVersionUpdate)
        applyVoiceList(appConfigEntity)
    }

    /**
     * A forced update is always asked for; an optional one at most once a day, counted from the
     * last time its popup was shown.
     */
    private fun checkUpdateAlert(appConfigEntity: AppConfigEntity) {
        if (!appConfigEntity.isUpdateAvailable) return
        val shouldAsk = appConfigEntity.isForceUpdate || System.currentTimeMillis() - appConfigRepository.longValue >= UPDATE_POPUP_INTERVAL_MS
        if (shouldAsk) {
            dispatch(
                BaladAction(
                    "ACTION_UPDATE_ALERT_REQUIRED",
                    UpdateAlertEntity(
                        appConfigEntity.intentUrl ?: "",
                        appConfigEntity.intentPackage ?: "",
                        appConfigEntity.isForceUpdate,
                        appConfigEntity.isUpdateAvailable
                    )
                )
            )
        }
    }

    /**
     * Cached tiles older than the config's forced version are expired once, and the version is kept.
     */
    private fun applyForcedTilesVersion(forcedVersion: Int) {
        disposables.add(
            appConfigRepository.storedIntSingle
                .filter { it < forcedVersion }
                .flatMapSingle { Single.fromCallable { appConfigRepository.closeVoiceCache() } }
                .flatMapCompletable { appConfigRepository.setVoiceRetryCountAsync(forcedVersion) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    /**
     * Map styles older than the config's forced version are downloaded again; the version is kept
     * once they are in the offline database.
     */
    private fun applyForcedStyleVersion(forcedVersion: Int) {
        disposables.add(
            appConfigRepository.storedVersionSingle
                .filter { it < forcedVersion }
                .flatMapSingle { Single.fromCallable { appConfigRepository.downloadVoiceArchive() } }
                .filter { it }
                .flatMapCompletable { appConfigRepository.setVoiceRetryAsync(forcedVersion) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    /**
     * A config that carries voices replaces the stored list and the voice version.
     */
    private fun applyVoiceList(appConfigEntity: AppConfigEntity) {
        val voices = appConfigEntity.voiceConfigEntities
        if (voices.isNullOrEmpty()) return
        disposables.add(
            appConfigRepository.saveVoiceList(voices)
                .flatMapCompletable { appConfigRepository.setVoiceModeAsync(appConfigEntity.voiceVersion) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_ALL_VOICE_CONFIG_LOADED", voices)) },
                    { Logger.logError(it) }
                )
        )
    }

    /**
     * Loads at start: the bundled styles (first run only), the selected voice, the voice list and
     * the instruction types, and whether the saved places' migration is still to be checked.
     */
    fun loadData() {
        disposables.add(
            appConfigRepository.initializeAsync()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
        disposables.add(
            appConfigRepository.currentVoiceSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_VOICE_CONFIG_SELECTED", it)) },
                    { Logger.logError(it) }
                )
        )
        disposables.add(
            appConfigRepository.voiceListSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_ALL_VOICE_CONFIG_LOADED", it)) },
                    { Logger.logError(it) }
                )
        )
        disposables.add(
            appConfigRepository.voiceInstructionTypes
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_VOICE_INSTRUCTION_TYPES_LOADED", it)) },
                    { Logger.logError(it) }
                )
        )
        disposables.add(
            appConfigRepository.observeLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { checked -> if (!checked) dispatch(BaladAction("ACTION_IS_SAVED_PLACES_MIGRATION_CHECKED", false)) },
                    { Logger.logError(it) }
                )
        )
    }

    /**
     * Start-up upkeep of the offline database: traffic, empty and stale entries are deleted.
     */
    fun finish() {
        disposables.add(
            Single.fromCallable { appConfigRepository.cleanUpVoiceCache() }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    /**
     * Expires the cached tiles once the map is gone.
     */
    fun onMapDestroyed() {
        disposables.add(
            Single.fromCallable { appConfigRepository.closeVoiceCache() }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    /**
     * Marks the saved places' migration as checked.
     */
    fun setLoading(checked: Boolean) {
        run(appConfigRepository.setVoiceEnabledAsync(checked))
    }

    /**
     * Keeps whether the saved-places onboarding is to be shown.
     */
    fun setIndicatorVisible(show: Boolean) {
        run(appConfigRepository.setVoiceBoolAsync(show))
    }

    /**
     * The saved-places onboarding has been opened: it isn't shown again.
     */
    fun setRouteLoading(show: Boolean) {
        run(appConfigRepository.setVoiceBoolAsync(show))
    }

    /**
     * Tells the stores when the saved-places onboarding is due.
     */
    fun loadConfig() {
        disposables.add(
            appConfigRepository.storedBooleanSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { show -> if (show) dispatch(BaladAction("ACTION_IS_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING", true)) },
                    { Logger.logError(it) }
                )
        )
    }

    fun setMigrationVersion(version: Int) {
        run(appConfigRepository.setVoiceIntAsync(version))
    }

    /**
     * Keeps when the update popup was last shown.
     */
    fun markUpdateShown() {
        run(appConfigRepository.setVoiceLongAsync(System.currentTimeMillis()))
    }

    /**
     * Positive route feedback asks the user to review the app; the time of the prompt is kept.
     */
    fun onPositiveFeedback() {
        disposables.add(
            appConfigRepository.setLongSettingAsync(System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_PROMPT_TO_REVIEW_APP", null)) },
                    { Logger.logError(it) }
                )
        )
    }

    /**
     * Tells the stores whether the contribute tab has been seen.
     */
    fun start() {
        disposables.add(
            appConfigRepository.isDownloadEnabledSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_IS_CONTRIBUTE_TAB_SEEN", it)) },
                    { Logger.logError(it) }
                )
        )
    }

    /**
     * The contribute tab has been opened: it is kept as seen.
     */
    fun onHomeResumed() {
        disposables.add(
            appConfigRepository.resetVoiceSettingsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_IS_CONTRIBUTE_TAB_SEEN", true)) },
                    { Logger.logError(it) }
                )
        )
    }

    /**
     * Clears the favourite shortcuts.
     */
    fun resetRoute() {
        dispatch(BaladAction("ACTION_CLEAN_FAVORITE_SHORTCUTS", null))
    }

    /**
     * Whether a push token has been registered on this device.
     */
    fun isFcmTokenRegistered(): Boolean = appConfigRepository.isVoiceEnabled

    /**
     * First registration of the device's push token.
     */
    fun registerFcmToken(fcmTokenEntity: FcmTokenEntity) {
        disposables.add(
            appConfigRepository.registerFcmTokenSingle(fcmTokenEntity)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    /**
     * A later token: it is sent only when it changed.
     */
    fun saveFcmToken(fcmTokenEntity: FcmTokenEntity) {
        run(appConfigRepository.registerFcmTokenAsync(fcmTokenEntity))
    }

    /**
     * Registers the token under the signed-in account.
     */
    fun updateFcmToken(token: String) {
        registerAccountToken(token)
    }

    /**
     * The authenticated messaging instance's token, registered under the signed-in account.
     */
    fun saveInsiderToken(token: String) {
        registerAccountToken(token)
    }

    private fun registerAccountToken(token: String) {
        disposables.add(
            appConfigRepository.checkFcmToken(token)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    /**
     * Reports the app's opening; the caller disposes the request.
     */
    fun sendOpenApp(openAppEntity: OpenAppEntity): Disposable =
        appConfigRepository.openApp(openAppEntity)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Logger.logError(it) })

    private fun run(completable: Completable) {
        disposables.add(
            completable
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Logger.logError(it) })
        )
    }

    companion object {
        private const val UPDATE_POPUP_INTERVAL_MS = 24 * 60 * 60 * 1000L
    }
}
