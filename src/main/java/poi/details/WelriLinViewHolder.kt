/*
 * Shows a WelriLinItem's entity in a PoiDetailsChartView and forwards its bar clicks, drop-down
 * openings and page changes to three constructor callbacks.
 */
package poi.details

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsChartView

class WelriLinViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsChartView,
    private val onWelriLinBarClickListener: () -> Unit,
    private val onWelriLinDropDownOpened: () -> Unit,
    private val onWelriLinPageChanged: () -> Unit
) : BaseItemViewHolder<WelriLinItem>(
    vg,
    layoutView
) {
    init {
        // All three are wired once here; bind only changes the shown data, so they stay set across
        // recycling.
        this.layoutView.onBarClicked = onWelriLinBarClickListener
        this.layoutView.onDropDownOpened = onWelriLinDropDownOpened
        this.layoutView.onPageChanged = this.onWelriLinPageChanged
    }

    override fun bind(item: WelriLinItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.showPoiDetails(item.entity)
    }
}
