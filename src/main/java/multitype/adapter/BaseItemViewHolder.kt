/*
 * Covariant base holder, so holders of subtypes can be stored as holders of AdapterItem.
 */
package multitype.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseItemViewHolder<out T : AdapterItem>(binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: @UnsafeVariance T)
}
