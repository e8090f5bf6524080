/*
 * Shows one question row: the author's name and photo, the text, the time, and an answers button
 * whose label, icon and action depend on whether any answers exist. The listeners are attached
 * once in init and act on selectedItem, which bindItem replaces each time the row is bound.
 */
package poi.questions

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemPoiQuestionBinding
import app.theme.loadImage
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

class PoiQuestionViewHolder(
    private val binding: ItemPoiQuestionBinding,
    onAnswerToQuestionClicked: ((PoiQuestionEntity) -> Unit),
    onQuestionCardClicked: ((PoiQuestionEntity) -> Unit),
    onProfileClicked: ((ProfileSummaryEntity) -> Unit),
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Assigned by bindItem, which must run before any listener fires, or that listener throws.
   */
  private lateinit var selectedItem: PoiQuestionEntity

  init {
    binding.tvAnswers.setOnClickListener {
      // With null or empty answers, the button asks for a new answer; otherwise it opens the
      // question, the same as tapping the card.
      when {
        selectedItem.answers.isNullOrEmpty() -> onAnswerToQuestionClicked(selectedItem)
        else -> onQuestionCardClicked(selectedItem)
      }
    }
    binding.root.setOnClickListener { onQuestionCardClicked(selectedItem) }
    binding.ivUserImage.setOnClickListener { selectedItem.profile?.let { onProfileClicked(it) } }
    binding.tvFullName.setOnClickListener { selectedItem.profile?.let { onProfileClicked(it) } }
  }

  fun bindItem(item: PoiQuestionEntity) {
    selectedItem = item
    binding.tvQuestionText.text = item.text
    val fullName = item.profile?.fullName
        ?: itemView.context.getString(R.string.label_user_profile_no_full_name)
    binding.tvFullName.text = fullName
    val imageUrl = item.profile?.imageUrl
    if (item.profile != null && !imageUrl.isNullOrEmpty()) {
      binding.ivUserImage.loadImage(imageUrl)
    } else {
      binding.ivUserImage.setImageResource(R.drawable.ic_no_user_icon)
    }
    binding.tvDateTime.text = item.dateTime
    val answers = item.answers
    when {
      // The label's number comes from totalAnswers rather than the size of the answers list.
      !answers.isNullOrEmpty() -> {
        binding.tvAnswers.text = itemView.context.getString(R.string.label_show_answers_to_question_value, item.totalAnswers)
        // The arrow goes on the start edge and the pencil on the end edge. Each branch sets all
        // four drawables, so a recycled row never keeps the other state's icon.
        binding.tvAnswers.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(binding.tvAnswers.context, R.drawable.arrow_poi_question), null, null, null
        )
      }
      else -> {
        binding.tvAnswers.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(binding.tvAnswers.context, R.drawable.pencil_square_icon), null
        )
        // This reads the string through the root's context, which is the same context as
        // itemView's.
        binding.tvAnswers.text = binding.root.context.getString(R.string.label_answer_to_question)
      }
    }
  }
}
