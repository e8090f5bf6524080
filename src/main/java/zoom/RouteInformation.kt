package zoom

import android.location.Location
import app.navigation.progress.RouteProgress

/**
 * The last location and route progress that a ZoomController computes the camera zoom and tilt
 * from.
 */
class RouteInformation(
    val location: Location?,
    val routeProgress: RouteProgress?
)
