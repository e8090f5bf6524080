/*
 * Shows one panel entity's icon and title and forwards container clicks with the entity bound
 * last.
 */
package lanrato.panel

import lanrato.databinding.LanraToPanelItemBinding
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity

class LanraToPanelViewHolder(
    private val binding: LanraToPanelItemBinding,
    private val onItemClick: (LanraToPanelEntity) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var item: LanraToPanelEntity

    init {
        // Set once per holder and reads item at click time, so a recycled holder needs no new
        // listener; a click before bindItem throws because item is unset.
        binding.container.setOnClickListener {
            onItemClick(item)
        }
    }

    fun bindItem(item: LanraToPanelEntity) {
        this.item = item
        Picasso.get()
            .load(item.icon)
            .into(binding.icon)
        binding.title.setText(item.title)
    }
}
