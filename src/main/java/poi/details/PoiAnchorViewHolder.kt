/*
 * Keeps the tabAnchorId of the last bound PoiAnchorItem; because the field is lateinit, reading it
 * before the first bind throws.
 */
package poi.details

import android.view.View
import android.view.ViewGroup

class PoiAnchorViewHolder(
    vg: ViewGroup,
    private val layoutView: View
) : BaseItemViewHolder<PoiAnchorItem>(
    vg,
    layoutView
) {

    lateinit var tabAnchorId: String

    override fun bind(item: PoiAnchorItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        tabAnchorId = item.tabAnchorId
    }
}
