/*
 * Adapter delegate for pinned navigation rows: it builds a PinnedNavigationViewHolder from an
 * inflated summary layout and passes both click callbacks to it. Rows are matched on entity and
 * duration, and their content is compared only by session.
 */
package navigation2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSummaryBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import ir.obredex.domain.entity.NavigationHistoryEntity

class PinnedNavigationDelegate(
    private val onNavigationClicked: (entity: NavigationHistoryEntity) -> Unit,
    private val onUnPinClicked: (entity: NavigationHistoryEntity) -> Unit
) :
    ModelAdapter<PinnedNavigationItem>() {
    override val modelClass = PinnedNavigationItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PinnedNavigationItem> {
        return PinnedNavigationViewHolder(
            onNavigationClicked, onUnPinClicked,
            ItemSummaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * A change in duration alone makes two rows count as different items, on top of entity
     * equality.
     */
    override fun areItemsTheSame(oldItem: PinnedNavigationItem, newItem: PinnedNavigationItem): Boolean {
        return oldItem.entity == newItem.entity && oldItem.entity.duration == newItem.entity.duration
    }

    /**
     * Content counts as unchanged whenever the sessions match, whatever else differs.
     */
    override fun areContentsTheSame(oldItem: PinnedNavigationItem, newItem: PinnedNavigationItem): Boolean {
        return oldItem.entity.session == newItem.entity.session
    }
}
