package core

import metrix.logger.Logger

/**
 * A failed fetch still fires the update signal so waiting code proceeds.
 */
class ConfigErrorHandler(val owner: SdkConfigManager) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger.error("Config", "Failed to retrieve SDK config", it)

        // Let the lifecycle go on with the config currently in use
        owner.metrixLifecycle.notifyConfigUpdated()
    }
}
