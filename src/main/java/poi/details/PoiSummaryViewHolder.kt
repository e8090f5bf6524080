/*
 * Binds a PoiAddressItem to a PoiWorkingHoursView, which advanceStep collapses on each higher
 * step.
 */
package poi.details

import android.view.ViewGroup
import poi.details2.PoiWorkingHoursView

class PoiSummaryViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiWorkingHoursView
) : BaseItemViewHolder<PoiAddressItem>(
    vg,
    layoutView
) {
    private var currentStep = -1

    /**
     * Starts at -1, so step 0 collapses; repeating 0 or passing a lower step does nothing.
     */
    fun advanceStep(step: Int) {
        if (currentStep < step) {
            layoutView.collapse()
            currentStep = step
        }
    }

    override fun bind(item: PoiAddressItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        val entity = item.entity
        layoutView.bind(entity)
    }
}
