/*
 * Scroll listener that asks its subclass for more items once the visible window reaches the end of
 * the list.
 */
package app.mapui

import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val visibleThreshold: Int
) : RecyclerView.OnScrollListener() {

    abstract fun onLoadMore()

    /**
     * Fires when the child count plus the position from lastVisiblePosition reaches the item
     * count; for example, 5 children from position 15 with 20 items fires. It never fires for
     * lists shorter than visibleThreshold, or when there is no position (null, or -1). It can fire
     * on every scroll event near the end, so callers must guard against repeats.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount: Int = layoutManager.getChildCount()
        val totalItemCount: Int = layoutManager.getItemCount()
        val firstVisibleItem: Int? = layoutManager.lastVisiblePosition()
        if (firstVisibleItem == null) return
        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
            if (firstVisibleItem >= 0 && totalItemCount >= visibleThreshold) {
                onLoadMore()
            }
        }
    }
}
