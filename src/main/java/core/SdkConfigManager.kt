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
     * Shared durations as MetrixTime values; for example threeDays is 3 × 86,400,000 = 259,200,000
     * ms.
     */
    companion object {

        val threeDays = MetrixTime(3L, TimeUnit.DAYS)

        val threeSeconds = MetrixTime(3L, TimeUnit.SECONDS)

        val thirtyMinutes = MetrixTime(30L, TimeUnit.MINUTES)
    }
}
