/*
 * List entries that choose their view type and build their own holder.
 */
package app.ui.adapter

import android.view.ViewGroup

abstract class DelegateItem {
    abstract fun getViewType(): Int
    abstract fun getViewHolderFactory(): (ViewGroup) -> DelegateViewHolder<DelegateItem>
}
