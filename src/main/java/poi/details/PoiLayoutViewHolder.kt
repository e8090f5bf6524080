/*
 * Shows an item's showingPoiDetails in a PoiRatingView, after the base view holder has bound the
 * item.
 */
package poi.details

import android.view.ViewGroup
import poi.details2.PoiRatingView

class PoiLayoutViewHolder(vg: ViewGroup, private val layoutView: PoiRatingView) :
    BaseItemViewHolder<PoiLayoutViewItem>(vg, layoutView) {

    override fun bind(item: PoiLayoutViewItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.bind(item.showingPoiDetails)
    }

}
