/*
 * Shows a PoiUserReviewItem's entity in a PoiDetailsSubmitReviewView; the Float-taking submit
 * callback is handed to the view once, at construction, and stays across rebinding.
 */
package poi.details

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsSubmitReviewView

class PoiSubmitReviewViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDetailsSubmitReviewView,
    private var onSubmitReviewClickListener: (Float) -> Unit
) : BaseItemViewHolder<PoiUserReviewItem>(
    vg,
    layoutView
) {

    init {
        layoutView.onSubmitReviewClickListener = onSubmitReviewClickListener
    }

    override fun bind(item: PoiUserReviewItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        layoutView.showDetails(item.entity)
    }
}
