/*
 * Computes navigation zoom and tilt from route information, reading the map through a
 * ZoomContract.
 */
package zoom

interface ZoomController {

    fun computeZoom(routeInformation: RouteInformation): Double

    fun reset()

    fun setContract(contract: ZoomContract)

    fun getZoomForRoute(routeInformation: RouteInformation): Double

    fun onRouteChanged()
}
