package app.searchbundle

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base of the rows of the bundle result strip: keeps the row's view binding and binds one
 * SearchItem. A row with nothing to fill keeps the default, empty bind.
 */
abstract class SearchItemViewHolder(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    open fun bind(item: SearchItem) {
    }
}
