/*
 * Shows CommuneListItem rows in a RecyclerView and diffs each submitted list with
 * MessageDiffCallback. getItemViewType maps each subtype to a code from 1 to 5. onCreateViewHolder
 * turns that code into a holder wired with the click callbacks. onBindViewHolder then passes the
 * item at that position to the holder.
 */
package app.poi.adapter2

import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import app.commune.item.CommuneListItem
import app.ui.holder.BaseItemViewHolder
import app.ui.holder.CompactPlaceholderViewHolder
import app.ui.holder.PlaceholderViewHolder
import app.ui.holder.PoiListViewHolder
import app.ui.holder.TextWithTimeViewHolder
import app.ui.holder.TitleViewHolder
import ir.obredex.domain.entity.poi.PoiEntity

class PoiPreviewAdapter :
    ListAdapter<CommuneListItem, BaseItemViewHolder<out CommuneListItem>>(MessageDiffCallback()) {

    /**
     * Reading an unassigned lateinit throws UninitializedPropertyAccessException, so all four
     * callbacks must be set before the first holder is created.
     */
    lateinit var onPoiClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiCallClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiNavigateClick: (PoiEntity.Preview) -> Unit
    lateinit var onLinkClick: (String) -> Unit

    /**
     * MessageSpacingDecoration uses this to map an adapter position to its item; index must lie
     * within currentList.
     */
    fun getMessageItem(index: Int): CommuneListItem {
        return currentList[index]
    }

    override fun onBindViewHolder(
        holder: BaseItemViewHolder<out CommuneListItem>,
        position: Int
    ) {
        val messageItem = currentList[position]
        // The cast is unchecked. It relies on getItemViewType and onCreateViewHolder having given
        // this position's subtype its matching holder.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseItemViewHolder<CommuneListItem>).bind(messageItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemViewHolder<out CommuneListItem> {
        // Codes must match getItemViewType. For example, an OtherTextMessageItem yields 2 there
        // and gets a PoiListViewHolder here, the only holder given the three POI callbacks.
        return when (viewType) {
            1 -> {
                TextWithTimeViewHolder(parent, onLinkClick)
            }

            2 -> {
                PoiListViewHolder(
                    parent,
                    onPoiClick,
                    onPoiCallClick,
                    onPoiNavigateClick,
                    onLinkClick
                )
            }

            3 -> {
                PlaceholderViewHolder(parent, onLinkClick)
            }

            4 -> {
                CompactPlaceholderViewHolder(parent, onLinkClick)
            }

            5 -> {
                TitleViewHolder(parent)
            }

            else -> throw IllegalStateException("Unsupported type: $viewType")
        }
    }

    /**
     * Submit items to the adapter to be displayed.
     */
    fun submitItems(newItems: List<CommuneListItem>, onComplete: (() -> Unit)?) {
        // A null onComplete passes a null Runnable, so the list is submitted with no completion
        // callback. Otherwise the callback runs once the new list is committed.
        submitList(newItems, onComplete?.let { callback ->
            Runnable { callback() }
        })
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is CommuneListItem.CommuneMessageItem.OwnTextMessageItem -> 1
            is CommuneListItem.CommuneMessageItem.OtherTextMessageItem -> 2
            is CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem -> 3
            is CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem -> 4
            is CommuneListItem.DateHeaderItem -> 5
        }
    }
}
