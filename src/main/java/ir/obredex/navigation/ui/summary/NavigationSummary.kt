package ir.obredex.navigation.ui.summary

import android.content.Context
import android.location.Location
import app.format.DistanceFormatter
import app.format.TimeFormatter
import app.navigation.progress.RouteProgress

/**
 * The trip summary of one progress: distance and time left on the route.
 */
data class NavigationSummary(
    val distanceRemaining: String,
    val timeRemaining: String
) {
    companion object {
        @JvmStatic
        fun create(
            context: Context,
            formatter: DistanceFormatter,
            location: Location?,
            progress: RouteProgress
        ) = NavigationSummary(
            // The progress's distanceTraveled slot holds the route's distance left (see
            // AutoValue_RouteProgress); remainingDistance is the distance done.
            formatter.format(progress.distanceTraveled).text,
            TimeFormatter.formatRemaining(context, progress.remainingDuration)
        )
    }
}
