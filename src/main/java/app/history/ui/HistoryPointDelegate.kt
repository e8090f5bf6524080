/*
 * Supplies the adapter delegate for point history rows, reusing HistoryPoiBinding inside a
 * HistoryPointViewHolder that shares the listener. Identity follows the same saved-versus-plain
 * split as HistoryPoiDelegate, but plain points match on address alone, and contents are compared
 * by location.
 */
package app.history.ui

import app.databinding.HistoryPoiBinding
import app.mapui.ModelAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.mapui.BaseViewHolder
import history.PointHistoryItem
import ir.obredex.domain.entity.history.SavedPlaceHistory
import history2.HistoryItemListener

class HistoryPointDelegate(private val historyActionHandler: HistoryItemListener) : ModelAdapter<PointHistoryItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PointHistoryItem> {
        return HistoryPointViewHolder(historyActionHandler,
            HistoryPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override val modelClass: Class<PointHistoryItem> = PointHistoryItem::class.java

    override fun areItemsTheSame(
        oldItem: PointHistoryItem,
        newItem: PointHistoryItem
    ): Boolean {
        // A saved place never matches a plain history entry
        if ((oldItem.entity is SavedPlaceHistory) xor (newItem.entity is SavedPlaceHistory)){
            // Example: two plain entities give false xor false, which is false, so the pair falls
            // through to the address comparison.
            return  false
        }

        if (oldItem.entity is SavedPlaceHistory){
            check(newItem.entity is SavedPlaceHistory)
            return (oldItem.address == newItem.address &&
                    (oldItem.entity as SavedPlaceHistory).savedPlaceTitle ==
                    (newItem.entity as SavedPlaceHistory).savedPlaceTitle)
        }

        check(newItem.entity !is SavedPlaceHistory)
        // Only the address is compared, so two plain points with equal addresses are one item, and
        // a differing location shows up only through areContentsTheSame.
        return (oldItem.address == newItem.address)
    }

    override fun areContentsTheSame(
        oldItem: PointHistoryItem,
        newItem: PointHistoryItem
    ): Boolean  = oldItem.location == newItem.location

}
