/*
 * Shows a selectable menu row with a title, an optional icon and a check mark, and invokes the
 * item's callback when the row is tapped.
 */
package settings.rows

import android.view.View
import android.view.ViewGroup
import app.databinding.SettingSelectableRowBinding
import app.theme.inflateBinding
import app.theme.setVisible
import settings.item.MenuItemData

class SelectableRowViewHolder(
	parent: ViewGroup)
	: BaseSettingViewHolder<MenuItemData, SettingSelectableRowBinding>(
	parent.inflateBinding(SettingSelectableRowBinding::inflate)) {


	private var item: MenuItemData? = null

	private fun onItemClicked(item: MenuItemData, view: View) {
		item.callback.value.invoke()
	}


	override fun bind(item: MenuItemData) {
		this.item = item
		binding.titleText.setText(item.title)
		// The image is set only when an icon exists; otherwise the view is hidden, so a reused
		// row's old icon stays out of sight.
		item.icon?.let { binding.ivIcon.setImageResource(it) }
		binding.ivIcon.setVisible(item.icon != null)
		binding.ivCheck.setVisible(item.checked)
		itemView.setOnClickListener { onItemClicked(item, it) }
	}
}
