/*
 * Binds the question-and-answer row to its PoiQuestionAnswerView. The four click callbacks are
 * handed to the view once, in init, so rebinding a recycled holder never resets them. Each bind
 * only passes the item's POI entity and user account to the view.
 */
package poi.details

import android.view.ViewGroup
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.presentation.poi.questionanswer.PoiQuestionAnswerView

class PoiQuestionAnswerViewHolder(
    viewGroup: ViewGroup,
    private val layoutView: PoiQuestionAnswerView,
    private var onSubmitQuestionClickListener: (String) -> Unit,
    private var onSubmitAnswerClickListener: (PoiQuestionEntity) -> Unit,
    private var onSeeQuestionsClickListener: (String) -> Unit,
    private var onSeeQuestionDetailClicked: (PoiQuestionEntity) -> Unit
) :
    BaseItemViewHolder<PoiQuestionAnswerViewItem>(viewGroup, layoutView) {
    init {
        layoutView.onSubmitQuestionClickListener = onSubmitQuestionClickListener
        layoutView.onSubmitAnswerClickListener = onSubmitAnswerClickListener
        layoutView.onSeeQuestionsClickListener = onSeeQuestionsClickListener
        layoutView.onSeeQuestionDetailClicked = onSeeQuestionDetailClicked
    }

    override fun bind(item: PoiQuestionAnswerViewItem, payloads: List<Any>?) {
        // Whatever the base holder does with the item and payloads runs before the view is
        // updated.
        super.bind(item, payloads)
        layoutView.bind(item.poiEntity, item.userAccountEntity)
    }
}
