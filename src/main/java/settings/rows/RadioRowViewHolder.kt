/*
 * Shows a radio row with a title, an optional description and an optional action button. A row tap
 * checks the button, and the change goes to the item's checkedChangeHolder. The button itself is
 * put back to item.checked at once.
 */
package settings.rows

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.SettingRadioRowBinding
import app.theme.inflateBinding
import app.theme.setVisible
import settings.item.RadioItem

internal class RadioRowViewHolder(parent: ViewGroup) :
    BaseSettingViewHolder<RadioItem, SettingRadioRowBinding>(
        parent.inflateBinding(SettingRadioRowBinding::inflate)
    ) {
    private var item: RadioItem? = null

    override fun bind(item: RadioItem) {
        this.item = item
        binding.subtitleText.setText(item.title)
        binding.tvDescription.setText(item.description)

        binding.tvDescription.setVisible(item.description != null)
        // The action button shows only when an icon is given. Its click runs actionHolder if there
        // is one.
        binding.btnAction.setVisible(item.iconRes != null)
        binding.btnAction.setOnClickListener { view ->
            onActionClick(view, item)
        }
        item.iconRes?.let {
            binding.btnAction.setIconResource(it)
        }


        itemView.setOnClickListener { view ->
            onRowClick(view, item)
        }
        // Both listeners are cleared before isChecked is set, so applying the item's state does
        // not fire onCheckedChange.
        binding.radioButton.setOnClickListener(null)
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.isChecked = item.checked
        binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChange(buttonView, isChecked, item)
        }
    }

    private fun onActionClick(view: View, item: RadioItem) {
        item.actionHolder?.value?.invoke()
    }

    private fun onRowClick(view: View, item: RadioItem) {
        // Checking an already checked button fires no change, so tapping a selected row does
        // nothing.
        binding.radioButton.isChecked = true
    }

    private fun onCheckedChange(buttonView: CompoundButton, isChecked: Boolean, item: RadioItem) {
        // The button keeps the item's state: a choice shows once the list is rebuilt with it, a failed one never.
        if (isChecked == item.checked) return
        // Resetting the button re-enters this listener with isChecked equal to item.checked, and
        // the guard above returns before the callback runs again.
        buttonView.isChecked = item.checked
        item.checkedChangeHolder.value.invoke(isChecked)
    }

}
