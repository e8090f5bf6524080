/*
 * Binds one place-history row and routes its taps to the listener. bind stores the item in a
 * lateinit field that both click handlers read, so bind must run before the first click. A tap on
 * the row selects the item and tracks its entity; a tap on actionView opens the entity's place.
 */
package app.history.ui

import app.R
import app.databinding.HistoryPoiBinding
import app.mapui.BaseViewHolder
import app.theme.setVisible
import android.view.View
import history.PoiHistoryItem
import ir.obredex.domain.entity.history.SavedPlaceHistory
import history2.HistoryItemListener

class HistoryPoiViewHolder(private val binding: HistoryPoiBinding,
                           private val historyActionHandler: HistoryItemListener) :
    BaseViewHolder<PoiHistoryItem>(binding.root) {


    init {
        itemView.setOnClickListener {
            onItemClick(this, it)
        }

        binding.actionView.setOnClickListener {
            onAddressClick(this, it)
        }
    }

    private lateinit var historyPoiItem: PoiHistoryItem

    private fun onItemClick(holder: HistoryPoiViewHolder, view: View) {
        holder.historyActionHandler.selectPoi(holder.historyPoiItem)
        holder.historyActionHandler.trackPlace(holder.historyPoiItem.entity)
    }

    private fun onAddressClick(holder: HistoryPoiViewHolder, view: View) {
        holder.historyActionHandler.openPlace(holder.historyPoiItem.entity)
    }

    /**
     * The address line is hidden when the entity's address is empty, and otherwise shown with that
     * text.
     */
    override fun bind(item: PoiHistoryItem) {
        historyPoiItem = item
        if (item.entity.address.isNotEmpty()){
            binding.tvAddress.text = item.entity.address
            binding.tvAddress.setVisible(true)
        }
        else{
            binding.tvAddress.setVisible(false)
        }
        // Saved places show their saved title with the place icon; other entities show their own
        // title with the history icon.
        if (item.entity is SavedPlaceHistory){
            binding.titleView.text = (item.entity as SavedPlaceHistory).savedPlaceTitle
            binding.iconView.setImageResource(R.drawable.place)
        }
        else{
            binding.iconView.setImageResource(R.drawable.history)
            binding.titleView.text = item.entity.title
        }
    }

}
