package snap

import androidx.recyclerview.widget.RecyclerView
import app.support.SnapPositionTracker

/**
 * Makes a horizontal result list page one item at a time and tells its [Listener] the index of
 * the item that it settles on. reset() forgets the last index, so that a new list reports its
 * first snap again.
 */
class RecyclerSnapHelper : SnapPositionTracker() {

    interface Listener {
        fun onBundleItemChanged(index: Int)
    }

    fun addListener(listener: Listener) {
        setPositionListener { listener.onBundleItemChanged(it) }
    }

    fun attachTo(recyclerView: RecyclerView) {
        attachToRecyclerView(recyclerView)
    }

    fun reset() {
        resetPosition()
    }
}
