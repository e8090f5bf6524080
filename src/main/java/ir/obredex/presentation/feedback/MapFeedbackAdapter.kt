/*
 * Shows a fixed list of title and description rows in a RecyclerView, each running its own
 * callback when tapped. onCreateViewHolder inflates a CardImageTextBinding per row, and
 * onBindViewHolder hands the item at the position to its holder. The holder's bind writes both
 * texts and sets a click listener that calls the item's listener lambda.
 */
package ir.obredex.presentation.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageTextBinding
import decoration.IndexCheck

class MapFeedbackAdapter(
    private val items: List<MapFeedbackItem>
) : RecyclerView.Adapter<MapFeedbackAdapter.MapFeedbackViewHolder>(), IndexCheck {
    class MapFeedbackViewHolder(private val binding: CardImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The clicked view is ignored; the tap only invokes the bound item's lambda.
         */
        private fun onRowClick(item: MapFeedbackItem, view: View) {
            item.listener()
        }

        fun bind(item: MapFeedbackItem) {
            binding.run {
                // The title goes into secondText and the description into firstText, so swapping
                // these swaps what the row shows.
                secondText.text = item.title
                firstText.text = item.description

                // The listener is replaced on every bind, so a recycled holder runs the callback
                // of the item it currently shows.
                root.setOnClickListener { onRowClick(item, it) }
            }
        }
    }

    data class MapFeedbackItem(val title: String, val description: String, val listener: () -> Unit)

    override fun onBindViewHolder(holder: MapFeedbackViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapFeedbackViewHolder {
        val binding = CardImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapFeedbackViewHolder(binding)
    }

    /**
     * Delegates to IndexCheck.of with the current list size.
     */
    override fun checkIndex(position: Int) = IndexCheck.of(position, items.size)

    override fun getItemCount(): Int = items.size
}
