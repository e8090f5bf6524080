/*
 * Base for adapter rows: each supplies its view type and holder factory and tracks a selection
 * that outside code changes only through select and deselect, which subclasses may extend.
 */
package ui.list

import android.view.ViewGroup

abstract class ListItem {
    open val spanSize: Int
        get() = 0

    var isSelected: Boolean = false
        private set

    open val isExpandable: Boolean
        get() = false

    abstract val itemViewType: Int

    abstract fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem>

    open fun select() {
        setSelectedState(true)
    }

    protected open fun setSelectedState(selected: Boolean) {
        isSelected = selected
    }

    open fun deselect() {
        setSelectedState(false)
    }
}
