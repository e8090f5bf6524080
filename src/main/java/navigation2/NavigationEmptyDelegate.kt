/*
 * Adapter delegate for the empty-state row: it inflates the empty layout into a
 * NavigationEmptyViewHolder and treats every old and new pair as equal.
 */
package navigation2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.NavigationEmptyBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter

class NavigationEmptyDelegate : ModelAdapter<NavigationEmptyItem>() {
    override val modelClass = NavigationEmptyItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<NavigationEmptyItem> {
        return NavigationEmptyViewHolder(
            NavigationEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * The model is a single object, so any two items are the same row with the same content.
     */
    override fun areItemsTheSame(oldItem: NavigationEmptyItem, newItem: NavigationEmptyItem) = true

    override fun areContentsTheSame(
        oldItem: NavigationEmptyItem,
        newItem: NavigationEmptyItem
    ): Boolean = true
}
