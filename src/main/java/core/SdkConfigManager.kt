package core

import device.MetrixStorage
import device.MetrixTime
import Ca.Preference
import ir.dorravo.internal.SDKConfig
import java.util.concurrent.TimeUnit
import app.metrix.api.MetrixNetworkManager

/**
 * Config and its last update time are persisted; before any update they read as a default
 * SDKConfig and time zero.
 */
class SdkConfigManager(
    @JvmField
    val metrixLifecycle: MetrixLifecycle,
    private val networkCourier: MetrixNetworkManager,
    metrixStorage: MetrixStorage
) {

    /**
     * Holds a reference to the latest SDK config
     *
     */
    private val configPreference: Preference<SDKConfig> =
        metrixStorage.preference("sdk_config", SDKConfig(), SDKConfig::class.java)

    /**
     * Holds a reference to last update timestamp of the config
     *
     */
    private val lastUpdateTimePreference: Preference<MetrixTime> =
        metrixStorage.preference<MetrixTime>("config_last_update_time", MetrixTime(0, TimeUnit.MILLISECONDS),
            MetrixTime::class.java)

    /**
     * General config saved by the SDK
     *
     */
    var config: SDKConfig by configPreference

    /**
     * Timestamp for time of the last config update by the SDK
     *
     */
    var configLastUpdateTime: MetrixTime by lastUpdateTimePreference

    /**
     * Fetches the config when the stored one is older than three days; the server's time comes
     * along and sets the SDK's clock. Either way the lifecycle hears that the config is settled.
     */
    fun updateConfigIfStale() {
        if (now().toMillis() - configLastUpdateTime.toMillis() < threeDays.toMillis()) {
            metrixLifecycle.notifyConfigUpdated()
            return
        }
        val onUpdate = ConfigUpdateHandler(this)
        val onError = ConfigErrorHandler(this)
        networkCourier.fetchSdkConfig()
            .doOnSuccess(app.metrix.api.ConfigConsumer(networkCourier))
            .map(app.metrix.api.ConfigBodyMapper)
            .subscribe({ onUpdate(it) }, { onError(it) })
    }

    /**
     * Shared durations as MetrixTime values; for example threeDays is 3 × 86,400,000 = 259,200,000
     * ms.
     */
    companion object {

        val threeDays = MetrixTime(3L, TimeUnit.DAYS)

        val threeSeconds = MetrixTime(3L, TimeUnit.SECONDS)

        val thirtyMinutes = MetrixTime(30L, TimeUnit.MINUTES)
    }
}
