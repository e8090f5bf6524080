/*
 * Logs named analytics events with an optional properties Bundle and, in one variant, a params
 * Bundle.
 */
package app.core

import android.os.Bundle

interface NavigationAnalyticsLogger {
    fun logEvent(eventName: String, description: String, properties: Bundle?)
    fun logEventWithParams(eventName: String, properties: Bundle?, params: Bundle?)
}
