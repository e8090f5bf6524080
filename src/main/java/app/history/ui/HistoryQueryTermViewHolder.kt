/*
 * Shows a QueryTermHistoryItem's term in a FrameImageBinding row and forwards clicks to
 * HistoryItemListener. Listeners are registered once in init and act on whichever item bind stored
 * last.
 */
package app.history.ui

import android.view.View
import app.databinding.FrameImageBinding
import app.mapui.BaseViewHolder
import history.QueryTermHistoryItem
import history2.HistoryItemListener

class HistoryQueryTermViewHolder(
    private val binding: FrameImageBinding,
    private val historyActionHandler: HistoryItemListener
) : BaseViewHolder<QueryTermHistoryItem>(binding.root) {

    /**
     * lateinit: clicks before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var historyQueryTermItem: QueryTermHistoryItem


    init {
        binding.root.setOnClickListener { onTermClicked(it) }
        binding.imageView.setOnClickListener { onTermRemoveClicked(it) }
    }

    /**
     * Calls selectQueryTerm with the item, then trackPlace with its entity.
     */
    private fun onTermClicked(view: View) {
        historyActionHandler.selectQueryTerm(historyQueryTermItem)
        historyActionHandler.trackPlace(historyQueryTermItem.entity)
    }

    /**
     * Calls openPlace with the bound entity.
     */
    private fun onTermRemoveClicked(view: View) {
        historyActionHandler.openPlace(historyQueryTermItem.entity)
    }

    /**
     * Storing the item first keeps the click handlers in step with the displayed term.
     */
    override fun bind(item: QueryTermHistoryItem) {
        historyQueryTermItem = item
        binding.textView.setText(item.entity.term)
    }

}
