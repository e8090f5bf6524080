/*
 * Base holder; each subclass binds one kind of region item.
 */
package app.regionlist.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: RegionItem)
}
