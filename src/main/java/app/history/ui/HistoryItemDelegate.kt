/*
 * Supplies the adapter delegate for past search terms: it builds a HistoryQueryTermViewHolder over
 * an inflated FrameImageBinding and hands it the shared HistoryItemListener.
 */
package app.history.ui

import app.databinding.FrameImageBinding
import app.mapui.ModelAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.mapui.BaseViewHolder
import history.QueryTermHistoryItem
import history2.HistoryItemListener

class HistoryItemDelegate(private val historyActionHandler: HistoryItemListener) : ModelAdapter<QueryTermHistoryItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<QueryTermHistoryItem> {
        return HistoryQueryTermViewHolder(
            FrameImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            historyActionHandler)
    }

    override val modelClass: Class<QueryTermHistoryItem> = QueryTermHistoryItem::class.java

    /**
     * Two entries are the same item when their term strings are equal; nothing else is compared
     * and areContentsTheSame always returns true, so an entry with a matching term is never
     * treated as changed.
     */
    override fun areItemsTheSame(
        oldItem: QueryTermHistoryItem,
        newItem: QueryTermHistoryItem
    ): Boolean  = (oldItem.term == newItem.term)

    override fun areContentsTheSame(
        oldItem: QueryTermHistoryItem,
        newItem: QueryTermHistoryItem
    ): Boolean  = true

}
