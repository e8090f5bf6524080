/*
 * Finds the way id or way name that covers a given distance along a LegStep. Both lookups sort
 * their entries by distanceAlongGeometry and take the first one at or beyond the distance, or else
 * the last one. Example: entries at 0, 120 and 300 with progress 150 give the 300 entry, and
 * progress 400 also gives it as the fallback.
 */
package app.directions

import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.WayId
import com.mapbox.api.directions.v5.models.WayName

object WayFinder {
    @JvmStatic
    fun findWayIdAtDistance(step: LegStep, progress: Float): WayId? = step.wayIds().findFirstMatchOrFallback(
        selector = { it.distanceAlongGeometry },
        predicate = { it.distanceAlongGeometry >= progress }
    )

    @JvmStatic
    fun findWayNameAtDistance(step: LegStep, progress: Float): WayName? = step.wayNames().findFirstMatchOrFallback(
        selector = { it.distanceAlongGeometry },
        predicate = { it.distanceAlongGeometry >= progress }
    )

    // Sorts by selector and returns the first element matching predicate, or the last one if none matches.
    // Null or empty lists give null.
    private fun <T, R : Comparable<R>> List<T>?.findFirstMatchOrFallback(
        selector: (T) -> R?,
        predicate: (T) -> Boolean
    ): T? {
        var result: T? = null
        this?.let {
            if (it.isEmpty()) {
                // Returns straight from the function, so an empty list gives null instead of the
                // fallback.
                return null
            }
            // Sorts a copy, so the step's own list keeps its order.
            val sorted = this.sortedWith(compareBy(selector))
            for (element in sorted) {
                if (predicate(element)) {
                    result = element
                    break
                }
            }
            // With no match, the entry with the largest distance is returned.
            result = result ?: sorted.last()
        }
        return result
    }
}
