/*
 * Supplies the adapter delegate for the single clear-history row: it inflates ClearHistoryBinding
 * into a ClearHistoryViewHolder and passes along the shared HistoryItemListener, so a tap on the
 * row reaches that listener.
 */
package app.history.ui

import app.databinding.ClearHistoryBinding
import app.mapui.ModelAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.mapui.BaseViewHolder
import history.ClearHistoryItem
import history2.HistoryItemListener

class ClearHistoryDelegate(private val historyActionHandler: HistoryItemListener) : ModelAdapter<ClearHistoryItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ClearHistoryItem> {
        val binding = ClearHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClearHistoryViewHolder(historyActionHandler, binding)
    }

    override val modelClass: Class<ClearHistoryItem> = ClearHistoryItem::class.java

    /**
     * Any two ClearHistoryItem values match, both here and in areContentsTheSame, because the row
     * binds no item data.
     */
    override fun areItemsTheSame(
        oldItem: ClearHistoryItem,
        newItem: ClearHistoryItem
    ): Boolean  = true

    override fun areContentsTheSame(
        oldItem: ClearHistoryItem,
        newItem: ClearHistoryItem
    ): Boolean  = true

}
