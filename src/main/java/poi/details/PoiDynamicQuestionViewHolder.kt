/*
 * Binds a dynamic-question row to its PoiDynamicQuestionView: the submit-answer callback is handed
 * to the view once at construction, and each bind pushes the item's question and then its state
 * into the view.
 */
package poi.details

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDynamicQuestionView

class PoiDynamicQuestionViewHolder(
    viewGroup: ViewGroup,
    private val layoutView: PoiDynamicQuestionView,
    private val onSubmitAnswerClicked: (String, String) -> Unit
) :
    BaseItemViewHolder<PoiDynamicQuestionItem>(viewGroup, layoutView) {
    init {
        // Set in init rather than in bind, so a recycled holder keeps the same callback across
        // rebinds.
        layoutView.onSubmitAnswer = onSubmitAnswerClicked
    }

    override fun bind(item: PoiDynamicQuestionItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        item.entity.apply {
            layoutView.bindQuestion(this)
            layoutView.setState(item.state)
        }
    }

}
