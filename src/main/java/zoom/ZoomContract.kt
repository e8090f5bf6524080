/*
 * Supplies the map's target and current zoom to a ZoomController.
 */
package zoom

interface ZoomContract {
    fun getTargetZoom(): Double
    fun getCurrentZoom(): Double
}
