/*
 * Binds an ExplorableHistoryItem into a text row and forwards clicks to HistoryItemListener. The
 * listeners are set once in init and read the item stored by the latest bind call.
 */
package app.history.ui

import android.view.View
import app.databinding.FrameImageBinding
import app.mapui.BaseViewHolder
import history.ExplorableHistoryItem
import history2.HistoryItemListener

class HistoryExploreViewHolder(
    private val binding: FrameImageBinding,
    private val historyActionHandler: HistoryItemListener
) : BaseViewHolder<ExplorableHistoryItem>(binding.root) {

    /**
     * lateinit, so any click before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var historyExplorableItem: ExplorableHistoryItem


    init {
        binding.root.setOnClickListener { onExploreClicked(it) }
        binding.imageView.setOnClickListener { onExploreRemoveClicked(it) }
    }

    /**
     * Selects first, then calls trackPlace with the entity; no visible bounds are passed here.
     */
    private fun onExploreClicked(view: View) {
        historyActionHandler.selectExplorable(historyExplorableItem)
        historyActionHandler.trackPlace(historyExplorableItem.entity)
    }

    /**
     * Calls openPlace with the current entity.
     */
    private fun onExploreRemoveClicked(view: View) {
        historyActionHandler.openPlace(historyExplorableItem.entity)
    }

    /**
     * Stores the item before setting the text so later clicks target this item.
     */
    override fun bind(item: ExplorableHistoryItem) {
        historyExplorableItem = item
        binding.textView.setText(item.entity.regionName)
    }

}
