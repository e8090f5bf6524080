/*
 * Shows a PoiDestinationDetailsItem in a PoiHeaderView, forwarding destination-area taps to the
 * given callback.
 */
package poi.details

import android.view.ViewGroup
import poi.details2.PoiHeaderView

class PoiDestinationViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiHeaderView,
    private val destinationAreaClicked: () -> Unit
) : BaseItemViewHolder<PoiDestinationDetailsItem>(
    vg,
    layoutView
) {
    init {
        // Wired at construction; bind hands the same callback over again with each entity.
        layoutView.destinationAreaClicked = destinationAreaClicked
    }

    override fun bind(item: PoiDestinationDetailsItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.bind(item.entity, destinationAreaClicked)
    }
}
