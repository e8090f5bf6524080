/*
 * Generic RecyclerView holder for one PoiListItem type; bind does nothing until a subclass
 * overrides it.
 */
package poi.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemViewHolder<T: PoiListItem>(
    parent: ViewGroup,
    layoutView: View
) : RecyclerView.ViewHolder(layoutView) {

    open fun bind(item: T, list: List<Any>?) {}
}
