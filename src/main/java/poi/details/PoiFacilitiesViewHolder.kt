/*
 * Shows the entity of a PoiLinkItem in a PoiDetailsFacilitiesView and forwards its show-more taps
 * to the given callback.
 */
package poi.details

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsFacilitiesView

class PoiFacilitiesViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsFacilitiesView,
    private val onShowMoreClickedListener: () -> Unit
) : BaseItemViewHolder<PoiLinkItem>(
    vg,
    layoutView
) {
    init {
        // Wired once; rebinding only replaces the shown entity.
        layoutView.onShowMoreClicked = onShowMoreClickedListener
    }

    override fun bind(item: PoiLinkItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.bindPoi(item.entity)
    }
}
