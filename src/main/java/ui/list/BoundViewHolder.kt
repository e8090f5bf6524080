/*
 * Base holder on the binding's root; subclasses supply bind(item).
 */
package ui.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BoundViewHolder<T : ListItem>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: T)
}
