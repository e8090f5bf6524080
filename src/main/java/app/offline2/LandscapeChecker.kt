/*
 * Reports availability as true only while the context's current configuration is landscape,
 * re-read on every access.
 */
package app.offline2

import android.content.Context
import android.content.res.Configuration
import app.mapui.AvailabilityProvider

class LandscapeChecker(private val context: Context) : AvailabilityProvider {
    override val isAvailable: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
