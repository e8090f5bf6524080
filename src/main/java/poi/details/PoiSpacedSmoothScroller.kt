/*
 * Smooth scroller whose scroll lasts a fixed time and stops with the target at the list's top,
 * moved by extraOffset pixels.
 */
package poi.details

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A smooth scroller which scrolls target to a position with some offset
 */
class PoiSpacedSmoothScroller(
    context: Context,
    private val stepDistanceDp: Int,
    private val extraOffset: Int
) : LinearSmoothScroller(context) {

    /**
     * Returns stepDistanceDp as the milliseconds for every distance, so long and short scrolls
     * take equally long.
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        return stepDistanceDp
    }

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun calculateDyToMakeVisible(view: View, snappingPreference: Int): Int {
        return super.calculateDyToMakeVisible(view, snappingPreference) + extraOffset
    }
}
