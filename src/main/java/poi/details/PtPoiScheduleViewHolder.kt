/*
 * Binds a PtPoiScheduleItem row by passing its ptPoiInfo and both click callbacks to
 * PtPoiScheduleView.showSchedule on every bind, unlike the other holders, which hand their
 * callbacks to the view once in init.
 */
package poi.details

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PtPoiScheduleView

class PtPoiScheduleViewHolder(
    viewGroup: ViewGroup,
    private val layoutView: PtPoiScheduleView,
    private val ptMoreClickListener: () -> Unit,
    private val onRouteFeatureClicked: (String) -> Unit
) : BaseItemViewHolder<PtPoiScheduleItem>(viewGroup, layoutView) {

    override fun bind(item: PtPoiScheduleItem, payloads: List<Any>?) {
        super.bind(item, payloads)

        item.ptPoiInfo.apply {
            layoutView.showSchedule(this, ptMoreClickListener, onRouteFeatureClicked)
        }
    }
}
