/*
 * Wires pagination into a RecyclerView. A scroll listener starts a load, and an adapter observer
 * clears the in-flight flag when the adapter reports any change.
 */
package app.mapui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import logging.Logger

fun RecyclerView.LayoutManager?.lastVisiblePosition(): Int? {
    return findLastVisiblePosition(this)
}

/**
 * Needs an adapter to be set already, or the !! throws. Returns false and adds no scroll listener
 * when there is no layout manager, although the observer is registered before that check.
 */
fun RecyclerView.addPaginationListener(
    visibleThreshold: Int,
    onLoadMore: () -> Unit
): Boolean {
    // Shared by the observer and the listener, so only one load starts until the adapter next
    // reports a change.
    var isLoading = false
    adapter!!.registerAdapterDataObserver(AdapterDataObserver {
        isLoading = false
    })
    val layoutManager = layoutManager ?: return false
    addOnScrollListener(object :
        PaginationScrollListener(layoutManager, visibleThreshold) {
        override fun onLoadMore() {
            if (!isLoading) {
                onLoadMore.invoke()
                Logger.log("Pagination onLoadMore invoked!")
                isLoading = true
            }
        }
    })
    return true
}

/**
 * Staggered grids report one position per span, and only the first span's position is used. Grid
 * and linear managers use their first visible position; any other type, or null, gives null.
 */
private fun findLastVisiblePosition(layoutManager: RecyclerView.LayoutManager?): Int? {
    return if (layoutManager is StaggeredGridLayoutManager) {
        val lastVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
        lastVisibleItemPositions[0]
    } else if (layoutManager is GridLayoutManager) {
        layoutManager.findFirstVisibleItemPosition()
    } else if (layoutManager is LinearLayoutManager) {
        layoutManager.findFirstVisibleItemPosition()
    } else {
        null
    }
}
