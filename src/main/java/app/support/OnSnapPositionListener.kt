/*
 * Receives the new snap position, which SnapScrollListener may report as NO_POSITION.
 */
package app.support

interface OnSnapPositionListener {

    fun onSnapPositionChanged(position: Int)
}
