/*
 * Shows a titled checkbox row. Tapping anywhere on the row toggles the box, and each change the
 * user makes goes to the bound item's onChange callback.
 */
package settings.rows

import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.SettingCheckboxRowBinding
import app.theme.inflateBinding
import settings.item.CheckboxItem

internal class CheckboxRowViewHolder(parent: ViewGroup) :
    BaseSettingViewHolder<CheckboxItem, SettingCheckboxRowBinding>(
        parent.inflateBinding(SettingCheckboxRowBinding::inflate)
    ), CompoundButton.OnCheckedChangeListener {
    private var item: CheckboxItem? = null

    init {
        itemView.setOnClickListener { _ ->
            binding.checkBox.toggle()
        }
    }

    override fun bind(item: CheckboxItem) {
        this.item = item
        binding.titleText.setText(item.text)

        // The listener is removed while the stored state is applied, so a rebind does not report
        // the item's own value back as a user change.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = item.checked
        binding.checkBox.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        item?.onChange?.value?.invoke(isChecked)
    }
}
