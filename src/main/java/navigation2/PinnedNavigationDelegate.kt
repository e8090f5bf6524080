package navigation2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PinnedNavigationItemBinding
import app.mapui.BaseViewHolder
import app.mapui.ModelAdapter
import ir.obredex.domain.entity.NavigationHistoryEntity

class PinnedNavigationDelegate(
    private val onNavigationClicked: (entity: NavigationHistoryEntity) -> Unit,
    private val onPinClicked: (entity: NavigationHistoryEntity) -> Unit
) :
    ModelAdapter<PinnedNavigationItem>() {
    override val modelClass = PinnedNavigationItem::class.java

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<PinnedNavigationItem> {
        // Inflate against the parent for its layout params, but don't attach; the list attaches
        // the view itself.
        return PinnedNavigationViewHolder(
            onNavigationClicked, onPinClicked,
            PinnedNavigationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun areItemsTheSame(
        oldItem: PinnedNavigationItem,
        newItem: PinnedNavigationItem
    ): Boolean {
        // Rows match only when the whole entities are equal.
        return oldItem.entity == newItem.entity
    }

    override fun areContentsTheSame(
        oldItem: PinnedNavigationItem,
        newItem: PinnedNavigationItem
    ): Boolean {
        // For matched rows, content is judged by session alone, so other fields skip the rebind.
        return oldItem.entity.session == newItem.entity.session
    }
}
