/*
 * Success callback for a config fetch that stores the new config, stamps the update time and only
 * then tells the lifecycle the config is settled.
 */
package core

import metrix.logger.Logger
import ir.dorravo.internal.SDKConfig

class ConfigUpdateHandler(val owner: SdkConfigManager) : (SDKConfig) -> Unit {

    override fun invoke(it: SDKConfig) {
        Logger.debug("Config", "New SDK config retrieved", "Config" to it)
        owner.config = it
        owner.configLastUpdateTime = now()
        owner.metrixLifecycle.notifyConfigUpdated()
    }
}
