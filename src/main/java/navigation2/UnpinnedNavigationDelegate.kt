/*
 * Adapter delegate for unpinned history rows: it inflates the row layout and builds an
 * UnpinnedNavigationViewHolder with the navigate and pin callbacks. Rows are matched by entity
 * equality and, once matched, count as unchanged whenever their sessions agree.
 */
package navigation2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PinnedNavigationItemBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import ir.obredex.domain.entity.NavigationHistoryEntity

class UnpinnedNavigationDelegate(
    private val onNavigationClicked: (entity: NavigationHistoryEntity) -> Unit,
    private val onPinClicked: (entity: NavigationHistoryEntity) -> Unit
) :
    ModelAdapter<HistoryItem>() {
    override val modelClass = HistoryItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<HistoryItem> {
        return UnpinnedNavigationViewHolder(
            onNavigationClicked, onPinClicked,
            PinnedNavigationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun areItemsTheSame(
        oldItem: HistoryItem,
        newItem: HistoryItem
    ): Boolean {
        return oldItem.entity == newItem.entity
    }

    override fun areContentsTheSame(
        oldItem: HistoryItem,
        newItem: HistoryItem
    ): Boolean {
        // Only the session decides content sameness, so an address change under the same session
        // counts as unchanged.
        return oldItem.entity.session == newItem.entity.session
    }
}
