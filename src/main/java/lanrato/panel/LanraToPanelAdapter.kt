/*
 * Feeds a list of panel entities into a RecyclerView, with each holder getting the click callback
 * when it is created. Because of that, onItemClick must be assigned before the adapter creates its
 * first holder.
 */
package lanrato.panel

import lanrato.databinding.LanraToPanelItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity

class LanraToPanelAdapter : RecyclerView.Adapter<LanraToPanelViewHolder>() {
    /**
     * Read in onCreateViewHolder; if it is still unset there, creating a holder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: ((LanraToPanelEntity) -> Unit)
    private val items = mutableListOf<LanraToPanelEntity>()

    override fun onBindViewHolder(holder: LanraToPanelViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanraToPanelViewHolder {
        val binding = LanraToPanelItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanraToPanelViewHolder(binding, onItemClick)
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the rows, then redraws every row.
     */
    fun setItems(items: List<LanraToPanelEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
