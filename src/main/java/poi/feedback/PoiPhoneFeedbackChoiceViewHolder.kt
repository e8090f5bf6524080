/*
 * Shows one feedback choice as text and passes its outcome to the callback when tapped.
 */
package poi.feedback

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextViewBinding
import app.theme.inflateBinding
import ir.obredex.R
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackChoiceEntity

class PoiPhoneFeedbackChoiceViewHolder(
    parent: ViewGroup,
    private val onChoiceClicked: (String) -> Unit
) : RecyclerView.ViewHolder(parent.inflateBinding(R.layout.poi_phone_feedback_choice)) {

    /**
     * Binds over the itemView inflated in the constructor call, giving typed access to its text
     * view.
     */
    private val binding = TextViewBinding.bind(itemView)

    fun bind(item: PoiPhoneFeedbackChoiceEntity) {
        binding.text.setText(item.text)
        // The listener is replaced on each bind, so a recycled holder reports the choice it
        // currently shows.
        binding.text.setOnClickListener {
            onItemClicked(item, it)
        }
    }

    /**
     * Only the outcome string is passed up; the clicked view is not.
     */
    private fun onItemClicked(choice: PoiPhoneFeedbackChoiceEntity, view: View) {
        onChoiceClicked(choice.outcome)
    }
}
