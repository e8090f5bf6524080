/*
 * Watches a RecyclerView's scrolling and tells the listener when the item chosen by the SnapHelper
 * changes. The mode decides whether the check runs on every scroll callback or only when scrolling
 * settles to idle. Both paths share the last reported position, so repeats stay silent.
 */
package app.support

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private var behavior: SnapNotifyMode,
    private var listener: OnSnapPositionListener?
) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts as NO_POSITION, so the first real snap is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPositionIfChanged(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == SnapNotifyMode.NOTIFY_ON_SCROLL) {
            notifySnapPositionIfChanged(recyclerView)
        }
    }

    enum class SnapNotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private fun findSnapPosition(helper: SnapHelper, view: RecyclerView): Int {
        val layoutManager = view.layoutManager ?: return RecyclerView.NO_POSITION
        // With no layout manager or no snap view, the result is NO_POSITION, which is still
        // reported if it differs from the last value.
        val snapView = helper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    private fun notifySnapPositionIfChanged(view: RecyclerView) {
        val position = findSnapPosition(
            snapHelper,
            view
        )
        if (snapPosition != position) {
            listener?.onSnapPositionChanged(position)
            // Updated even when listener is null, so a listener set later sees only later changes.
            snapPosition = position
        }
    }
}
