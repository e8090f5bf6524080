/*
 * Lists phone feedback choices and reports a tapped choice's outcome string through
 * onChoiceClicked, which each holder receives at creation.
 */
package poi.feedback

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackChoiceEntity

class PoiPhoneFeedbackChoiceAdapter : RecyclerView.Adapter<PoiPhoneFeedbackChoiceViewHolder>() {

    /**
     * Must be set before the first holder is created; otherwise onCreateViewHolder throws.
     */
    lateinit var onChoiceClicked: ((String) -> Unit)
    private var choices = mutableListOf<PoiPhoneFeedbackChoiceEntity>()

    override fun onBindViewHolder(holderChoice: PoiPhoneFeedbackChoiceViewHolder, position: Int) {
        holderChoice.bind(choices[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PoiPhoneFeedbackChoiceViewHolder =
        PoiPhoneFeedbackChoiceViewHolder(parent, onChoiceClicked)

    /**
     * Replaces the whole list and redraws every row; an empty list clears it.
     */
    fun setChoices(items: List<PoiPhoneFeedbackChoiceEntity>) {
        choices.clear()
        choices.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = choices.size
}
