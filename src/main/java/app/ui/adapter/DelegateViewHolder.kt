/*
 * Holder built on a view binding's root, filled from one item by bind; out variance lets
 * DelegateAdapter hold subtypes.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class DelegateViewHolder<out T : DelegateItem>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: @UnsafeVariance T)
}
