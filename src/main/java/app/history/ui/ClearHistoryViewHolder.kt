package app.history.ui

import app.databinding.ClearHistoryBinding
import app.mapui.BaseViewHolder
import history.ClearHistoryItem
import app.history.handler.HistoryActionHandler

class ClearHistoryViewHolder(historyActionHandler: HistoryActionHandler, private val binding: ClearHistoryBinding) :
    BaseViewHolder<ClearHistoryItem>(binding.root) {

    init {
        // Set once per holder; the tap passes no item, so rebinding never has to replace it.
        itemView.setOnClickListener {
            historyActionHandler.clearHistory()
        }
    }

    override fun bind(item: ClearHistoryItem) {

    }

}
