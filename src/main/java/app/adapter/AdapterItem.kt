/*
 * Pairs a list entry's view type with the factory that builds its holder.
 */
package app.adapter

import android.view.ViewGroup

abstract class AdapterItem {
    abstract val viewType: Int
    abstract val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<AdapterItem>
}
