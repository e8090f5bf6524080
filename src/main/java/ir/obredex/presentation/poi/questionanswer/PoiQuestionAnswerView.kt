/*
 * Shows a point of interest's question-and-answer summary card. bind shows the card only for a
 * PoiEntity.Details whose questionAnswer is set. It then fills the description, up to three
 * responder images, the signed-in user's image, the first question with its first answer and a
 * count of the other answers, and the total-question link. Taps are routed to four lateinit
 * callbacks. Each branch sets visibility itself, so calling bind again on new data updates the
 * same views.
 */
package ir.obredex.presentation.poi.questionanswer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.PoiQuestionAnswerBinding
import app.theme.hide
import app.theme.hideAll
import app.theme.loadImage
import app.theme.show
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity

class PoiQuestionAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true adds the layout as this FrameLayout's child.
     */
    private val binding = PoiQuestionAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(poi: PoiEntity?, user: UserAccountEntity?) {
        // A null poi or any non-Details poi hides the whole view. Otherwise the smart cast gives
        // access to questionAnswer and id.
        if (poi !is PoiEntity.Details) {
            hide()
        } else {
            val questionAnswer = poi.questionAnswer
            if (questionAnswer == null) {
                hide()
                return
            }
            // Each listener captures this bind's poi id or question, so a later bind replaces it.
            binding.btnSubmitQuestion.setOnClickListener {
                onSubmitQuestionClickListener(poi.id)
            }
            binding.btnAnswer.setOnClickListener {
                onSubmitAnswerClickListener(questionAnswer.question!!)
            }
            // A missing description hides the text view and clears its text.
            var description = questionAnswer.description
            if (description == null) {
                binding.tvDescription.hide()
                description = ""
            }
            binding.tvDescription.text = description
            // Only indices 0 to 2 fill an image slot, and the online badge appears only with the
            // third image. A two-item list, for example, shows ivPeople1 and ivPeople2. A null
            // list hides all three images and the badge.
            questionAnswer.respondersImages?.let { images ->
                for ((index, value) in images.withIndex()) {
                    if (index == 0) {
                        binding.ivPeople1.loadImage(value)
                        binding.ivPeople1.show()
                    } else if (index == 1) {
                        binding.ivPeople2.loadImage(value)
                        binding.ivPeople2.show()
                    } else if (index == 2) {
                        binding.ivPeople3.loadImage(value)
                        binding.ivOnlineBadge.show()
                        binding.ivPeople3.show()
                    }
                }
            } ?: binding.ivPeople1.hideAll(binding.ivPeople2, binding.ivPeople3, binding.ivOnlineBadge)

            if (user == null) {
                binding.ivMyImage.hide()
            } else {
                // The user's image URL is loaded when present. Otherwise the placeholder vector is
                // shown.
                user.profile.imageUrl?.let { binding.ivMyImage.loadImage(it) } ?: binding.ivMyImage.setImageResource(
                    R.drawable.user_placeholder_vector
                )
                binding.ivMyImage.show()
            }
            // If there is no question, the question views are hidden together with
            // groupAllQuestions. The totalQuestions check below runs afterwards and can show the
            // group again.
            questionAnswer.question?.let { question ->
                binding.tvQuestion.text = question.text
                binding.tvQuestion.setOnClickListener { onSeeQuestionDetailClicked(question) }
                binding.tvQuestion.show()
                val answers = question.answers
                // A null or empty answer list hides the answer and other-comment views and offers
                // the answer button instead.
                if (answers.isNullOrEmpty()) {
                    binding.tvAnswer.hideAll(binding.tvOtherComments)
                    binding.btnAnswer.show()
                } else {
                    binding.btnAnswer.hide()
                    // totalAnswers includes the answer shown here, so 4 total answers shows 3 as
                    // other comments.
                    if (question.totalAnswers > 1) {
                        binding.tvOtherComments.text =
                            context.getString(R.string.poi_question_answer_other_comments, question.totalAnswers - 1)
                        binding.tvOtherComments.setOnClickListener {
                            onSeeQuestionDetailClicked(question)
                        }
                        binding.tvOtherComments.show()
                    } else {
                        binding.tvOtherComments.hide()
                    }
                    binding.tvAnswer.text = answers.first().text
                    binding.tvAnswer.setOnClickListener {
                        onSeeQuestionDetailClicked(question)
                    }
                    binding.tvAnswer.show()
                }
            } ?: binding.groupAllQuestions.hideAll(
                binding.tvQuestion,
                binding.tvAnswer,
                binding.btnAnswer,
                binding.tvOtherComments
            )
            // This runs last for the group, so its result decides whether groupAllQuestions stays
            // visible.
            if (questionAnswer.totalQuestions > 0) {
                binding.tvTotalQuestions.text = questionAnswer.totalQuestions.toString()
                binding.seeAllQuestions.setOnClickListener { onSeeQuestionsClickListener(poi.id) }
                binding.groupAllQuestions.show()
            } else {
                binding.groupAllQuestions.hide()
            }
            show()
        }
    }

    /**
     * The four callbacks are read only when a view is tapped, so each must be assigned before the
     * first tap. Reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var onSubmitQuestionClickListener: ((poiId: String) -> Unit)

    lateinit var onSubmitAnswerClickListener: ((poiQuestion: PoiQuestionEntity) -> Unit)

    lateinit var onSeeQuestionsClickListener: ((poiId: String) -> Unit)

    lateinit var onSeeQuestionDetailClicked: ((poiQuestion: PoiQuestionEntity) -> Unit)
}
