/*
 * Holds the answer list for a RecyclerView and creates a PoiAnswerViewHolder for each row. Each
 * new list is diffed against the current one, so only the changed rows update. The callbacks are
 * copied into each holder when it is created, so the setters must run before the first holders
 * exist, and later changes do not reach existing holders.
 */
package poi.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import app.databinding.ItemPoiAnswerBinding

class PoiAnswersAdapter(private val showFlag: Boolean) : RecyclerView.Adapter<PoiAnswerViewHolder>() {
  private val answers: MutableList<PoiAnswerEntity> = mutableListOf()

  /**
   * The no-op defaults let holders be created before any setter has run.
   */
  private var onFlagClicked: (PoiAnswerEntity) -> Unit = {}
  private var onItemClicked: (PoiAnswerEntity) -> Unit = {}
  private var onProfileClicked: (ProfileSummaryEntity) -> Unit = {}

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiAnswerViewHolder {
    val binding = ItemPoiAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return PoiAnswerViewHolder(binding, showFlag, onFlagClicked, onItemClicked, onProfileClicked)
  }

  override fun onBindViewHolder(holder: PoiAnswerViewHolder, position: Int) {
    holder.bindItem(answers[position])
  }

  override fun getItemCount(): Int = answers.size

  fun setOnFlagClicked(onFlagClicked: ((PoiAnswerEntity) -> Unit)) {
    this.onFlagClicked = onFlagClicked
  }

  fun setOnProfileClicked(onProfileClicked: ((ProfileSummaryEntity) -> Unit)) {
    this.onProfileClicked = onProfileClicked
  }

  fun updateItems(newItems: List<PoiAnswerEntity>) {
    // The diff is computed before answers is cleared because the callback holds this same list
    // object; clearing it first would diff an empty list.
    val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(PoiAnswerDiffCallback(answers, newItems))
    answers.clear()
    answers.addAll(newItems)
    diffResult.dispatchUpdatesTo(this)
  }
}
