/*
 * Tells DiffUtil how two question lists differ: rows match by id, and a matched row is redrawn
 * only when the two entities are not equal.
 */
package poi.questions

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity

class QuestionDiffCallback(private val oldList: List<PoiQuestionEntity>, private val newList: List<PoiQuestionEntity>) :
    DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching by id lets an edited question be reported as a change in place rather than as a
        // removal plus an insertion.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
