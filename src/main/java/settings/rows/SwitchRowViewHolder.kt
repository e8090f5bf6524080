/*
 * Shows a titled switch row with an optional icon that mirrors the item's value and enabled state;
 * tapping an enabled row toggles the switch, and changes go to the item's listener.
 */
package settings.rows

import ir.obredex.R
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.SettingSwitchRowBinding
import app.theme.getThemeColor
import app.theme.inflateBinding
import app.theme.setVisible
import settings.item.SwitchSettingItem

class SwitchRowViewHolder(parent: ViewGroup)
	: BaseSettingViewHolder<SwitchSettingItem, SettingSwitchRowBinding>(parent.inflateBinding(SettingSwitchRowBinding::inflate)),
	CompoundButton.OnCheckedChangeListener {
	private var item: SwitchSettingItem? = null
	private fun onRowClicked(row: SwitchRowViewHolder, view: View) {
		row.binding.switchView.toggle()
	}

	override fun bind(item: SwitchSettingItem) {
		this.item = item
		if (item.isEnabled) {
			itemView.setOnClickListener { v -> onRowClicked(this, v) }
		} else {
			// Holders are reused, so the click listener is cleared here; otherwise a disabled row
			// would keep toggling from an earlier bind.
			itemView.setOnClickListener(null)
		}

		// The listener is detached while the stored value is applied, so rebinding a recycled row
		// does not report that value back as a change.
		binding.switchView.setOnCheckedChangeListener(null)
		binding.switchView.isChecked = item.currentValue
		binding.switchView.isEnabled = item.isEnabled
		binding.switchView.setOnCheckedChangeListener(this)

		// theme attribute of the title color, enabled vs. disabled
		val colorAttr = if (item.isEnabled) R.attr.appTextColorEnabled else R.attr.appTextColorDisabled
		binding.titleText.setTextColor(getThemeColor(itemView.context, colorAttr))
		binding.titleText.setText(item.title)
		binding.ivIcon.setVisible(item.icon != null)
		item.icon?.let { binding.ivIcon.setImageResource(it) }
	}

	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		item?.listener?.value?.invoke(isChecked)
	}

}
