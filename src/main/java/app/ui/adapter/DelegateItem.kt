package app.ui.adapter

import android.view.ViewGroup

abstract class DelegateItem {
    abstract val viewType: Int
    /**
     * The adapter keeps one factory per viewType, taken from the item most recently asked for its
     * type.
     */
    abstract val viewHolderFactory: (ViewGroup) -> DelegateViewHolder<DelegateItem>
}
