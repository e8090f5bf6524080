/*
 * Shows one unpinned history row with its title and full address. Tapping the row reports the
 * entity for navigation, and the pin button reports it for pinning. Both listeners are set once
 * and read the last bound item.
 */
package navigation2

import android.view.View
import app.databinding.PinnedNavigationItemBinding
import app.mapui.BaseViewHolder
import ir.obredex.domain.entity.NavigationHistoryEntity

class UnpinnedNavigationViewHolder(
    private val onNavigationClicked: (entity: NavigationHistoryEntity) -> Unit,
    private val onPinClicked: (entity: NavigationHistoryEntity) -> Unit,
    private val binding: PinnedNavigationItemBinding
) : BaseViewHolder<HistoryItem>(binding.root) {

    /**
     * Null until the first bind, so earlier taps do nothing.
     */
    private var item: HistoryItem? = null


    init {
        binding.root.setOnClickListener {
            handleNavigationClick(it)
        }
        binding.pinButton.setOnClickListener { handlePinClick(it) }
    }

    private fun handleNavigationClick(view: View) {
        item?.let { itemSafe -> onNavigationClicked(itemSafe.entity) }
    }

    private fun handlePinClick(view: View) {
        item?.let { itemSafe -> onPinClicked(itemSafe.entity) }
    }

    override fun bind(item: HistoryItem) {
        this.item = item
        binding.titleText.text = item.title
        binding.subtitleText.text = item.entity.fullAddress
    }
}
