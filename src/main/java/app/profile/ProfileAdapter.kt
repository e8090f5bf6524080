/*
 * Shows a mixed list of profile stat and info items in a RecyclerView, mapping each item's subtype
 * to a view type and a matching view holder. setItems replaces the whole list, and clicks on
 * actionable info items go to the listener handed to each info holder.
 */
package app.profile

import app.databinding.ProfileInfoItemBinding
import app.databinding.ProfileStatItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.GeneralProfileItemEntity
import ir.obredex.domain.entity.ProfileActionItem

class ProfileAdapter : RecyclerView.Adapter<GeneralProfileViewHolder<out GeneralProfileItemEntity>>() {
    private val items: MutableList<GeneralProfileItemEntity> = mutableListOf()
    /**
     * Must be set before any info item's holder is created, because onCreateViewHolder reads it
     * and an unset lateinit throws.
     */
    lateinit var onActionableItemClicked: (ProfileActionItem) -> Unit

    /**
     * The property already generates a JVM setter with this signature, so the explicit name avoids
     * the clash.
     */
    @JvmName("setOnActionableItemClickedListener")
    fun setOnActionableItemClicked(listener: (ProfileActionItem) -> Unit) {
        onActionableItemClicked = listener
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GeneralProfileItemEntity.StatItemEntity -> 1
            is GeneralProfileItemEntity.InfoItemEntity -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralProfileViewHolder<out GeneralProfileItemEntity> {
        return when (viewType) {
            1 -> {
                val viewBinding = ProfileStatItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
                StatItemViewHolder(viewBinding)
            }
            2 -> {
                val viewBinding = ProfileInfoItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
                InfoItemViewHolder(viewBinding, onActionableItemClicked)
            }
            else -> throw IllegalStateException("item type is not defined")
        }

    }

    /**
     * The unchecked cast relies on getItemViewType and onCreateViewHolder pairing each holder with
     * its item subtype.
     */
    override fun onBindViewHolder(holder: GeneralProfileViewHolder<out GeneralProfileItemEntity>, position: Int) {
        (holder as GeneralProfileViewHolder<GeneralProfileItemEntity>).bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Copies the elements into the adapter's own list, so later changes to newItems do not affect
     * it, then redraws every row.
     */
    fun setItems(newItems: List<GeneralProfileItemEntity>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
