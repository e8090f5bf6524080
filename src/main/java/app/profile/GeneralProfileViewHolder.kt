/*
 * Base for profile list rows: each subclass binds one item entity type onto its ViewBinding root.
 */
package app.profile

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ir.obredex.domain.entity.GeneralProfileItemEntity

abstract class GeneralProfileViewHolder<T : GeneralProfileItemEntity>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T)
}
