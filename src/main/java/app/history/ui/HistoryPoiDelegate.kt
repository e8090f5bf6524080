/*
 * Supplies the adapter delegate for place history rows by inflating HistoryPoiBinding into a
 * HistoryPoiViewHolder that shares the listener. Identity splits on whether each entity is a
 * SavedPlaceHistory, and contents are compared by poiToken alone.
 */
package app.history.ui

import app.databinding.HistoryPoiBinding
import app.mapui.ModelAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.mapui.BaseViewHolder
import history.PoiHistoryItem
import ir.obredex.domain.entity.history.SavedPlaceHistory
import history2.HistoryItemListener

class HistoryPoiDelegate(private val historyActionHandler: HistoryItemListener) : ModelAdapter<PoiHistoryItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PoiHistoryItem> {
        val binding = HistoryPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryPoiViewHolder(binding, historyActionHandler)
    }

    override val modelClass: Class<PoiHistoryItem> = PoiHistoryItem::class.java

    override fun areItemsTheSame(
        oldItem: PoiHistoryItem,
        newItem: PoiHistoryItem
    ): Boolean {
        // A saved place never matches a plain history entry
        if ((oldItem.entity is SavedPlaceHistory) xor (newItem.entity is SavedPlaceHistory)){
            // Example: an old saved entity and a new plain one give true xor false, which is true,
            // so the pair is rejected here.
            return  false
        }

        if (oldItem.entity is SavedPlaceHistory){
            // Past the xor guard both entities are of the same kind, so this check holds whenever
            // this branch runs.
            check(newItem.entity is SavedPlaceHistory)
            return (oldItem.address == newItem.address &&
                    (oldItem.entity as SavedPlaceHistory).savedPlaceTitle ==
                    (newItem.entity as SavedPlaceHistory).savedPlaceTitle)
        }

        check(newItem.entity !is SavedPlaceHistory)
        return (oldItem.address == newItem.address &&
                oldItem.title == newItem.title)
    }

    /**
     * A change of title or address under the same poiToken counts as unchanged contents.
     */
    override fun areContentsTheSame(
        oldItem: PoiHistoryItem,
        newItem: PoiHistoryItem
    ): Boolean  = oldItem.poiToken == newItem.poiToken

}
