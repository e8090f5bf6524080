/*
 * Shows one BundleHistoryItem as a text row with two click targets. Listeners are attached once in
 * init and read the item most recently stored by bind, so the same holder serves each item it is
 * rebound to. Clicks before the first bind would throw UninitializedPropertyAccessException.
 */
package app.history.ui

import android.view.View
import app.databinding.FrameImageBinding
import app.mapui.BaseViewHolder
import history.BundleHistoryItem
import history2.HistoryItemListener
import history2.BoundsProvider

class HistoryBundleViewHolder(
    private val binding: FrameImageBinding,
    private val historyActionHandler: HistoryItemListener,
    private val historyViewOwner: BoundsProvider
) : BaseViewHolder<BundleHistoryItem>(binding.root) {

    /**
     * Set in bind and replaced on every rebind; the click handlers always act on this current
     * value.
     */
    private lateinit var historyBundleItem: BundleHistoryItem


    init {
        binding.root.setOnClickListener { onBundleClicked(it) }
        binding.imageView.setOnClickListener { onBundleRemoveClicked(it) }
    }

    /**
     * Passes the bounds read at click time rather than at bind time, then calls trackPlace with
     * the entity.
     */
    private fun onBundleClicked(view: View) {
        historyActionHandler.selectBundle(historyBundleItem, historyViewOwner.getVisibleBounds())
        historyActionHandler.trackPlace(historyBundleItem.entity)
    }

    /**
     * Calls openPlace with the bound entity.
     */
    private fun onBundleRemoveClicked(view: View) {
        historyActionHandler.openPlace(historyBundleItem.entity)
    }

    override fun bind(item: BundleHistoryItem) {
        historyBundleItem = item
        binding.textView.setText(item.entity.displayName)
    }
}
