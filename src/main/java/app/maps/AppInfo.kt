/*
 * Supplies fixed DebugConfig values: every getter returns a literal, so isEnabled is off, and
 * isLoggingEnabled, which follows debug, is off too.
 */
package app.maps

import app.core.DebugConfig

internal class AppInfo : DebugConfig {
    override val buildType: String get() {
        return "4.78.1"
    }

    override val isEnabled: Boolean get() {
        return false
    }

    override val serverUrl: String get() {
        return "com.example.maps"
    }

    override val versionCode: Int get() {
        return 7060
    }

    override val isLoggingEnabled: Boolean get() {
        return debug
    }

    override val debug: Boolean get() {
        return false
    }
}
