/*
 * Shows a titled tab switcher row; the selection listener is attached once at creation and
 * forwards a chosen position to whichever item was bound last.
 */
package settings.rows

import android.view.ViewGroup
import app.databinding.TabSwitcherBinding
import app.theme.inflateBinding
import settings.item.TabSwitcherSettingItem

class TabSwitcherRowViewHolder(parent: ViewGroup)
	: BaseSettingViewHolder<TabSwitcherSettingItem, TabSwitcherBinding>(
	parent.inflateBinding(TabSwitcherBinding::inflate)) {

	private var item: TabSwitcherSettingItem? = null

	init {
		binding.tabSwitcher.setListener { position -> onTabSelected(position) }
	}

	private fun onTabSelected(position: Int) {
		// Ignored before the first bind or when the item's listener holds null.
		item?.let { it.listener.value?.invoke(position) }
	}

	override fun bind(item: TabSwitcherSettingItem) {
		this.item = item
		binding.textView.setText(item.title)
		binding.tabSwitcher.setItems(item.items)
		binding.tabSwitcher.selectTab(item.selectedIndex, false)
	}

}
