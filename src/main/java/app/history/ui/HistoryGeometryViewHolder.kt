/*
 * Displays one GeometryHistoryItem as a title with an optional address line. Click listeners are
 * set once in init and act on the item kept by the latest bind. Root clicks select and track the
 * item, while removeView clicks call openPlace.
 */
package app.history.ui

import android.view.View
import app.databinding.HistoryGeometryBinding
import app.mapui.BaseViewHolder
import app.theme.setVisible
import history.GeometryHistoryItem
import history2.HistoryItemListener

class HistoryGeometryViewHolder(
    private val binding: HistoryGeometryBinding,
    private val historyActionHandler: HistoryItemListener
) : BaseViewHolder<GeometryHistoryItem>(binding.root) {

    /**
     * Holds the item from the most recent bind; it must be set before any click is handled.
     */
    private lateinit var historyGeometryItem: GeometryHistoryItem


    init {
        binding.root.setOnClickListener { onGeometryClicked(it) }
        binding.removeView.setOnClickListener { onGeometryRemoveClicked(it) }
    }

    private fun onGeometryClicked(view: View) {
        historyActionHandler.selectGeometry(historyGeometryItem)
        historyActionHandler.trackPlace(historyGeometryItem.entity)
    }

    private fun onGeometryRemoveClicked(view: View) {
        historyActionHandler.openPlace(historyGeometryItem.entity)
    }

    /**
     * Runs on every rebind of a recycled holder, so each branch must set the address visibility
     * explicitly.
     */
    override fun bind(item: GeometryHistoryItem) {
        historyGeometryItem = item
        binding.titleView.setText(item.entity.title)
        // An empty address hides the line entirely instead of showing a blank row.
        if (item.entity.address.isNotEmpty()) {
            binding.tvAddress.setText(item.entity.address)
            binding.tvAddress.setVisible(true)
        } else {
            // Without this, a holder reused from an item with an address would stay visible. Its
            // old text is left in place, only hidden.
            binding.tvAddress.setVisible(false)
        }
    }

}
