/*
 * Adapter slot for ExplorableHistoryItem rows. It declares the model class, builds
 * HistoryExploreViewHolder with a new FrameImageBinding and the shared listener, and supplies the
 * diff checks. Unlike the bundle adapter, it passes no bounds provider.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FrameImageBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import history.ExplorableHistoryItem
import history2.HistoryItemListener

class HistoryExploreDelegate(
    private val historyActionHandler: HistoryItemListener
) : ModelAdapter<ExplorableHistoryItem>() {

    override val modelClass: Class<ExplorableHistoryItem> = ExplorableHistoryItem::class.java


    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<ExplorableHistoryItem> {
        return HistoryExploreViewHolder(
            FrameImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), historyActionHandler
        )
    }

    /**
     * Rows with the same regionName count as the same item, even if exploreId differs.
     */
    override fun areItemsTheSame(oldItem: ExplorableHistoryItem, newItem: ExplorableHistoryItem): Boolean {
        return oldItem.entity.regionName == newItem.entity.regionName
    }

    /**
     * Only exploreId decides whether a matched row's content changed.
     */
    override fun areContentsTheSame(oldItem: ExplorableHistoryItem, newItem: ExplorableHistoryItem): Boolean {
        return oldItem.entity.exploreId == newItem.entity.exploreId
    }
}
