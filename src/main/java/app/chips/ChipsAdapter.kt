/*
 * Supplies chip items to a RecyclerView and gives every ChipViewHolder the same click callback.
 * onChipsClick must be assigned before the first holder is created. replaceItems swaps the whole
 * list and rebinds every row.
 */
package app.chips

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chips.CommuneChipsItem

class ChipsAdapter : RecyclerView.Adapter<ChipViewHolder>() {

    private val items = ArrayList<CommuneChipsItem>()
    lateinit var onChipsClick: (String) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        return ChipViewHolder(parent, onChipsClick)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun replaceItems(newItems: List<CommuneChipsItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
