/*
 * Read-only settings for debug and build: switches, server address, version code and build type.
 */
package app.core

interface DebugConfig {
    val isEnabled: Boolean
    val serverUrl: String
    val isLoggingEnabled: Boolean
    val versionCode: Int
    val buildType: String
    val debug: Boolean
}
