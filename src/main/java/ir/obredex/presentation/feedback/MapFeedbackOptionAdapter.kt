/*
 * Shows a fixed list of single-line options in a RecyclerView, each running its own callback when
 * tapped. onCreateViewHolder inflates a CardTextBinding per row, and onBindViewHolder passes the
 * item at the position to its holder. The holder's bind writes the title and sets a click listener
 * that calls the item's listener. This nested MapFeedbackItem has no description, unlike the one
 * in MapFeedbackAdapter.
 */
package ir.obredex.presentation.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding
import decoration.IndexCheck

class MapFeedbackOptionAdapter(
    private val items: List<MapFeedbackItem>
) : RecyclerView.Adapter<MapFeedbackOptionAdapter.MapFeedbackOptionViewHolder>(), IndexCheck {
    class MapFeedbackOptionViewHolder(private val binding: CardTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun onRowClick(option: MapFeedbackItem, view: View) {
            option.listener()
        }

        fun bind(option: MapFeedbackItem) {
            binding.run {
                textView.text = option.title

                // Reset on each bind so a recycled row never keeps the previous option's callback.
                root.setOnClickListener { onRowClick(option, it) }
            }
        }
    }

    data class MapFeedbackItem(val title: String, val listener: () -> Unit)

    override fun onBindViewHolder(holder: MapFeedbackOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapFeedbackOptionViewHolder {
        val binding = CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapFeedbackOptionViewHolder(binding)
    }

    /**
     * Passes the position and list size to IndexCheck.of.
     */
    override fun checkIndex(position: Int) = IndexCheck.of(position, items.size)

    override fun getItemCount(): Int = items.size
}
