/*
 * Shows route items in a RecyclerView and calls the given listener for the item whose start button
 * is tapped. setItems replaces the whole list and fixes the item width. A lone route fills the
 * parent, and several routes each take a fraction of the screen width, so the row can scroll
 * sideways.
 */
package app.route.adapter

import adapter.RouteItem
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RouteAdapter(private val routeClickListener: (RouteItem) -> Unit) :
    RecyclerView.Adapter<RouteViewHolder>() {

    private val items = mutableListOf<RouteItem>()
    /**
     * This is read only when a holder is created, so each holder keeps the width it was built
     * with.
     */
    private var itemWidth = 0

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RouteViewHolder {
        return when (viewType) {
            // Both view types build the same holder, but keeping them apart stops a full-width
            // holder from being reused in a multi-item list, or the reverse.
            ITEM_TYPE_SINGLE, ITEM_TYPE_MULTIPLE -> RouteViewHolder(
                viewGroup,
                routeClickListener,
                itemWidth
            )
            else -> throw IllegalStateException("Route type $viewType not supported")
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        if (items.size <= 1) ITEM_TYPE_SINGLE else ITEM_TYPE_MULTIPLE

    fun setItems(newItems: List<RouteItem>, metrics: DisplayMetrics) {
        // For example, a 1080-pixel-wide screen gives (1080 × 0.89).toInt() = 961 pixels per item.
        itemWidth =
            if (newItems.size > 1) (metrics.widthPixels * ITEM_WIDTH_FRACTION).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    private companion object {
        private const val ITEM_WIDTH_FRACTION = .89
        private const val ITEM_TYPE_SINGLE = 0
        private const val ITEM_TYPE_MULTIPLE = 1
    }
}
