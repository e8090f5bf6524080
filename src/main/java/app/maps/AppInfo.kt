package app.maps

import app.core.DebugConfig

internal class AppInfo : DebugConfig {
    override fun getBuildType(): String {
        return "4.78.1"
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun getServer(): String {
        return "com.example.maps"
    }

    override fun getVersion(): Int {
        return 7060
    }

    /**
     * Tied to getDebug, so logging is on only when debug is, and both are false here.
     */
    override fun isLoggingEnabled(): Boolean {
        return getDebug()
    }

    override fun getDebug(): Boolean {
        return false
    }
}
