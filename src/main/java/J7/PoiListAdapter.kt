/*
 * Shows a list of POI previews, optionally with a show-more row, passing the click callbacks from
 * its constructor to each holder it creates.
 */
package J7

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.PoiEntity

internal class PoiListAdapter(
    private val onPoiClick: ((PoiEntity.Preview) -> Unit)?,
    private val onShowMoreClick: (() -> Unit)? = null
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PoiListItem>()

    /**
     * Replaces everything and calls notifyDataSetChanged, so every visible row rebinds; no diffing
     * is done.
     */
    fun replaceItems(newItems: List<PoiListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is PoiListItem.Poi -> VIEW_HOLDER_TYPE_POI
            is PoiListItem.ShowMoreRow -> VIEW_HOLDER_TYPE_SHOW_MORE
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getItemViewType giving Poi items the type that onCreateViewHolder
        // turns into a PoiViewHolder; the show-more row has no data to bind.
        when (val item = items[position]) {
            is PoiListItem.Poi -> {
                (holder as PoiViewHolder).bind(item.poiEntity)
            }
            is PoiListItem.ShowMoreRow -> {
                // Nothing to bind here.
            }
        }
    }

    /**
     * Any type other than the two constants fails with an error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            VIEW_HOLDER_TYPE_POI -> PoiViewHolder(parent, onPoiClick)
            VIEW_HOLDER_TYPE_SHOW_MORE -> ShowMoreViewHolder(
                parent,
                onShowMoreClick
            )
            else -> error("viewHolder is not supported")
        }

    companion object {

        internal const val VIEW_HOLDER_TYPE_POI = 1
        internal const val VIEW_HOLDER_TYPE_SHOW_MORE = 2
    }
}
