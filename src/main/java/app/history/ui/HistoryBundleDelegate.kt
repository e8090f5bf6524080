/*
 * Plugs BundleHistoryItem rows into a ModelAdapter-based list by declaring the model class,
 * building a view holder and supplying the two diff checks. Each holder gets a freshly inflated
 * FrameImageBinding along with the shared listener and bounds provider. The two checks use
 * different fields of the entity.
 */
package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FrameImageBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import history.BundleHistoryItem
import history2.HistoryItemListener
import history2.BoundsProvider

class HistoryBundleDelegate(
    private val historyActionHandler: HistoryItemListener,
    private val historyViewOwner: BoundsProvider
) : ModelAdapter<BundleHistoryItem>() {

    override val modelClass: Class<BundleHistoryItem> = BundleHistoryItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<BundleHistoryItem> {
        // Inflates with attachToParent false, as Android requires for list item views that the
        // list attaches itself.
        return HistoryBundleViewHolder(
            FrameImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), historyActionHandler, historyViewOwner
        )
    }

    /**
     * Identity is the display name. Two bundles both named "Cafes" count as the same row even if
     * their slugs differ.
     */
    override fun areItemsTheSame(oldItem: BundleHistoryItem, newItem: BundleHistoryItem): Boolean {
        return oldItem.entity.displayName == newItem.entity.displayName
    }

    /**
     * Contents compare only bundleSlug, so a name-matched row with a changed slug is treated as
     * changed.
     */
    override fun areContentsTheSame(oldItem: BundleHistoryItem, newItem: BundleHistoryItem): Boolean {
        return oldItem.entity.bundleSlug == newItem.entity.bundleSlug
    }

}
