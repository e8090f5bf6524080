/*
 * Holds the question list for a RecyclerView and creates a PoiQuestionViewHolder for each row,
 * passing in three click callbacks. The callbacks are lateinit with no default, so all three
 * setters must run before the RecyclerView creates its first holder, or onCreateViewHolder throws.
 * setQuestions diffs the new list against the current one with QuestionDiffCallback before
 * replacing it.
 */
package poi.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPoiQuestionBinding
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiQuestionsAdapter : RecyclerView.Adapter<PoiQuestionViewHolder>() {
  /**
   * Each getter below also throws if it is called before the matching setter.
   */
  private lateinit var onQuestionCardClicked: (PoiQuestionEntity) -> Unit
  private lateinit var onAnswerToQuestionClicked: (PoiQuestionEntity) -> Unit
  private lateinit var onProfileClicked: (ProfileSummaryEntity) -> Unit

  private val questions: MutableList<PoiQuestionEntity> = mutableListOf()

  override fun onBindViewHolder(holder: PoiQuestionViewHolder, position: Int) {
    holder.bindItem(questions[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiQuestionViewHolder {
    val binding = ItemPoiQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // The callbacks are captured at this point, so a setter called after a holder exists does not
    // reach that holder.
    return PoiQuestionViewHolder(binding, onAnswerToQuestionClicked, onQuestionCardClicked, onProfileClicked)
  }

  override fun getItemCount(): Int = questions.size

  fun getOnAnswerToQuestionClicked() = onAnswerToQuestionClicked

  fun getOnProfileClicked() = onProfileClicked

  fun getOnQuestionCardClicked() = onQuestionCardClicked

  fun setOnAnswerToQuestionClicked(onAnswerToQuestionClicked: (PoiQuestionEntity) -> Unit) {
    this.onAnswerToQuestionClicked = onAnswerToQuestionClicked
  }

  fun setOnProfileClicked(onProfileClicked: (ProfileSummaryEntity) -> Unit) {
    this.onProfileClicked = onProfileClicked
  }

  fun setOnQuestionCardClicked(onQuestionCardClicked: (PoiQuestionEntity) -> Unit) {
    this.onQuestionCardClicked = onQuestionCardClicked
  }

  fun setQuestions(newQuestions: List<PoiQuestionEntity>) {
    // Diffing must come before clear because QuestionDiffCallback receives this same mutable list,
    // which is about to be emptied and refilled.
    val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(QuestionDiffCallback(questions, newQuestions))
    questions.clear()
    questions.addAll(newQuestions)
    diffResult.dispatchUpdatesTo(this)
  }
}
