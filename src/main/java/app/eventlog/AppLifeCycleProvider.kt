/*
 * Lets the event logger ask whether the app is currently in the foreground.
 */
package app.eventlog

interface AppLifeCycleProvider {
    fun isForeground(): Boolean
}
