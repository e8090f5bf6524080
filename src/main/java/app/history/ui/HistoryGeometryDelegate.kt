/*
 * Adapter slot for GeometryHistoryItem rows, using the HistoryGeometryBinding layout. It creates
 * HistoryGeometryViewHolder with the shared listener. Items are matched by title and address
 * together, and their content is compared by docId.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HistoryGeometryBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import history.GeometryHistoryItem
import history2.HistoryItemListener

class HistoryGeometryDelegate(
    private val historyActionHandler: HistoryItemListener
) : ModelAdapter<GeometryHistoryItem>() {

    override val modelClass: Class<GeometryHistoryItem> = GeometryHistoryItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<GeometryHistoryItem> {
        return HistoryGeometryViewHolder(HistoryGeometryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ), historyActionHandler)
    }

    /**
     * Both fields must match: same title but different address gives false, so the rows count as
     * distinct items.
     */
    override fun areItemsTheSame(oldItem: GeometryHistoryItem, newItem: GeometryHistoryItem): Boolean {
        val itemTheSame =
            oldItem.title == newItem.title && oldItem.address == newItem.address
        return itemTheSame
    }

    /**
     * Once items are matched, only docId decides whether the content changed; title and address
     * are not re-checked.
     */
    override fun areContentsTheSame(oldItem: GeometryHistoryItem, newItem: GeometryHistoryItem): Boolean {
        return oldItem.docId == newItem.docId
    }

}
