package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import l0.a_2

abstract class DelegateViewHolder<T : DelegateItem>(binding: a_2) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Called by DelegateAdapter with the item at the bound position.
     */
    abstract fun bind(item: T)
}
