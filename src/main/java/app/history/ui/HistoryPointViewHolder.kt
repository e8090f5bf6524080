/*
 * Binds one point-history row and routes taps to the listener given at construction. bind stores
 * the item in a lateinit field that both click handlers read, so bind must come before any click.
 * Tapping actionView opens and tracks the entity; tapping the row selects the point.
 */
package app.history.ui

import app.R
import app.databinding.HistoryPoiBinding
import app.mapui.BaseViewHolder
import android.view.View
import history.PointHistoryItem
import ir.obredex.domain.entity.history.SavedPlaceHistory
import history2.HistoryItemListener

class HistoryPointViewHolder(historyActionHandler: HistoryItemListener, private val binding: HistoryPoiBinding) :
    BaseViewHolder<PointHistoryItem>(binding.root) {


    private lateinit var historyPointItem: PointHistoryItem


    init {
        binding.actionView.setOnClickListener {
            onPointClick(historyActionHandler, this, it)
        }
        itemView.setOnClickListener {
            onPointAction(historyActionHandler, this, it)
        }

    }

    private fun onPointClick(historyActionHandler: HistoryItemListener, holder: HistoryPointViewHolder, view: View) {
        historyActionHandler.openPlace(holder.historyPointItem.entity)
        historyActionHandler.trackPlace(holder.historyPointItem.entity)

    }

    private fun onPointAction(historyActionHandler: HistoryItemListener, holder: HistoryPointViewHolder, view: View) {
        historyActionHandler.selectPoint(holder.historyPointItem)

    }

    /**
     * The address text comes from item.address rather than from the entity, and the view's
     * visibility is left as it is.
     */
    override fun bind(item: PointHistoryItem) {
        historyPointItem = item
        binding.tvAddress.text = item.address
        // Saved entities show their saved title with the place icon; others show the item_point
        // string with the history icon.
        if (item.entity is SavedPlaceHistory){
            binding.titleView.text = (item.entity as SavedPlaceHistory).savedPlaceTitle
            binding.iconView.setImageResource(R.drawable.place)

        }
        else{
            binding.iconView.setImageResource(R.drawable.history)
            binding.titleView.text = itemView.context.getString(R.string.item_point)
        }
    }

}
