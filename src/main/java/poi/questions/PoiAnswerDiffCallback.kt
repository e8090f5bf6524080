/*
 * Tells DiffUtil how two answer lists differ: rows match by id, and a matched row counts as
 * changed when equals reports a difference.
 */
package poi.questions

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity

class PoiAnswerDiffCallback(
    private val oldList: List<PoiAnswerEntity>,
    private val newList: List<PoiAnswerEntity>
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldList.size

  override fun getNewListSize(): Int = newList.size

  /**
   * Matching by id alone lets an edited answer update in place instead of being removed and
   * inserted again.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      oldList[oldItemPosition].id == newList[newItemPosition].id

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      oldList[oldItemPosition] == newList[newItemPosition]
}
