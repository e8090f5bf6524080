/*
 * Holds the clear-history row; a click anywhere on it calls clearHistory on the listener it was
 * built with.
 */
package app.history.ui

import app.databinding.ClearHistoryBinding
import app.mapui.BaseViewHolder
import history.ClearHistoryItem
import history2.HistoryItemListener

class ClearHistoryViewHolder(historyActionHandler: HistoryItemListener, private val binding: ClearHistoryBinding) :
    BaseViewHolder<ClearHistoryItem>(binding.root) {

    init {
        itemView.setOnClickListener {
            historyActionHandler.clearHistory()
        }
    }

    /**
     * Nothing is bound, because the row's content comes from the layout alone.
     */
    override fun bind(item: ClearHistoryItem) {

    }

}
