package app.support

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns a horizontal list of route cards into a pager: one card snaps into place at a time, and
 * when scrolling settles on a card the [Listener] is told its index.
 */
class ExpandableSheetHelper {

    interface Listener {
        fun onAlternativeSelected(selectedIndex: Int)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * A null list, as in layouts without the map cards, is ignored.
     */
    fun attachTo(recyclerView: RecyclerView?) {
        recyclerView ?: return
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(
            SnapScrollListener(
                snapHelper,
                SnapScrollListener.SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                object : OnSnapPositionListener {
                    override fun onSnapPositionChanged(position: Int) {
                        if (position != RecyclerView.NO_POSITION) listener?.onAlternativeSelected(position)
                    }
                }
            )
        )
    }
}
