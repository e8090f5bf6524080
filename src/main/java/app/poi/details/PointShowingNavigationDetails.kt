/*
 * Navigation text for a point; the name and address may be absent.
 */
package app.poi.details

data class PointShowingNavigationDetails(
    val eta: String,
    val distance: String,
    val destinationName: String? = null,
    val address: String? = null,
    val isGeometry: Boolean = false
)
