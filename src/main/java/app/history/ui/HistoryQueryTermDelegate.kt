/*
 * Adapter slot for ClearAllHistoryItem rows; it inflates HistoryQueryTermItemBinding and wraps it
 * in HistoryQueryTermItemViewHolder. It passes no listener, and both diff checks are
 * unconditional.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HistoryQueryTermItemBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import history.ClearAllHistoryItem

class HistoryQueryTermDelegate : ModelAdapter<ClearAllHistoryItem>() {

    override val modelClass: Class<ClearAllHistoryItem> = ClearAllHistoryItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ClearAllHistoryItem> {
        return HistoryQueryTermItemViewHolder(
            HistoryQueryTermItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Any old and new ClearAllHistoryItem count as the same item, whatever their fields.
     */
    override fun areItemsTheSame(oldItem: ClearAllHistoryItem, newItem: ClearAllHistoryItem): Boolean {
        return true
    }

    /**
     * Contents are always reported unchanged, so a diff never marks this row as modified.
     */
    override fun areContentsTheSame(oldItem: ClearAllHistoryItem, newItem: ClearAllHistoryItem): Boolean {
        return true
    }

}
