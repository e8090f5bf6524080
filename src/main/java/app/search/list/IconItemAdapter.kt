/*
 * Adapter over a fixed list of SearchItem values that shows each one as an icon tile with a title
 * and an optional badge. It calls the supplied callback with the tapped item.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemIconBinding
import app.search.item.SearchItem
import app.theme.loadImage

internal class IconItemAdapter(
    private val items: List<SearchItem>,
    private val onItemClicked: (SearchItem) -> Unit
) : RecyclerView.Adapter<IconItemAdapter.IconItemHolder>() {

    override fun onBindViewHolder(holder: IconItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconItemHolder {
        return IconItemHolder(
            ItemIconBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), onItemClicked)
    }

    override fun getItemCount() = items.size

    class IconItemHolder(
        private val binding: ItemIconBinding,
        private val onItemClicked: (SearchItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: SearchItem

        /**
         * The listener is attached once per holder and reads item at tap time, so it reports
         * whatever bind stored most recently. A tap before any bind would throw.
         */
        init {
            itemView.setOnClickListener {
                onItemClicked(item)
            }
        }

        fun bind(item: SearchItem) {
            this.item = item
            binding.apply {
                title.text = item.icon
                ivIcon.loadImage(item.id)
                // The badge shows only when title is non-null. In the null branch the drawable is
                // cleared, so a recycled holder drops the badge image of its earlier item.
                ivBadgeIcon.isVisible = item.title != null
                item.title?.let { ivBadgeIcon.loadImage(it) }
                    ?: ivBadgeIcon.setImageDrawable(null)
            }
        }
    }
}
