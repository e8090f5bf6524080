/*
 * Shows the navigation bottom row as a RecyclerView list that mixes four item kinds, each drawn by
 * its own holder. getItemViewType maps an item's class to a code from 0 to 3, and
 * onCreateViewHolder maps that code back to a holder, so the two tables must stay in step. Click
 * callbacks are stored here and handed to holders when they are created.
 */
package navigation.bottomrow

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import item.NavigationBottomRowItem

class NavigationBottomRowAdapter :
    RecyclerView.Adapter<NavigationBottomRowViewHolder>() {

    /**
     * Listeners are passed into holders at construction, so a listener set after holders exist
     * does not reach them; set them before the list is first shown.
     */
    private var onBundleClickListener: (NavigationBottomRowItem.IconItem) -> Unit = {}
    private var onStopDeleteListener: (NavigationBottomRowItem.CheckableItem) -> Unit = {}
    private var onSingleClickListener: (NavigationBottomRowItem.CountedItem) -> Unit = {}

    val items = mutableListOf<NavigationBottomRowItem>()

    fun setOnBundleClickListener(listener: (NavigationBottomRowItem.IconItem) -> Unit) {
        onBundleClickListener = listener
    }

    fun setOnStopDeleteListener(listener: (NavigationBottomRowItem.CheckableItem) -> Unit) {
        onStopDeleteListener = listener
    }

    fun setOnSingleClickListener(listener: (NavigationBottomRowItem.CountedItem) -> Unit) {
        onSingleClickListener = listener
    }

    /**
     * Replaces the whole list and redraws every row with no diffing; an empty list simply clears
     * the row.
     */
    fun replaceItems(newItems: List<NavigationBottomRowItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any other item kind falls back to the default type 0 and is shown by EmptyViewHolder.
        return when (items[position]) {
            is NavigationBottomRowItem.PlainItem -> 0
            is NavigationBottomRowItem.IconItem -> 1
            is NavigationBottomRowItem.CountedItem -> 2
            is NavigationBottomRowItem.CheckableItem -> 3
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationBottomRowViewHolder {
        return when (viewType) {
            0 -> NavigationBottomRowViewHolder.EmptyViewHolder(parent)
            1 -> NavigationBottomRowViewHolder.BundleViewHolder(parent, onBundleClickListener)
            2 -> NavigationBottomRowViewHolder.SingleViewHolder(parent, onSingleClickListener)
            3 -> NavigationBottomRowViewHolder.StopDeleteViewHolder(parent, onStopDeleteListener)
            else -> NavigationBottomRowViewHolder.EmptyViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: NavigationBottomRowViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
