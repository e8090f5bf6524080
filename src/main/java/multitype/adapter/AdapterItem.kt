/*
 * An item that states its view type and builds its own holder.
 */
package multitype.adapter

import android.view.ViewGroup

abstract class AdapterItem {

    abstract fun getItemViewType(): Int

    abstract fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem>
}
