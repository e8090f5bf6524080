/*
 * Binds an OptionItem into the switch_row views, sending row taps to onClick and switch changes to
 * onCheckedChange.
 */
package app.savedplaces.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.databinding.SwitchRowBinding
import app.theme.setVisible
import ui.list.BoundViewHolder

class OptionViewHolder(
    private val onClick: () -> Unit,
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val binding: SwitchRowBinding
) : BoundViewHolder<OptionItem>(binding) {

    init {
        binding.root.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        onClick()
    }

    private fun handleCheckedChange(button: CompoundButton, checked: Boolean) {
        // This is only registered when onCheckedChange is non-null, so the assertion holds
        // whenever it runs.
        onCheckedChange!!(checked)
    }

    override fun bind(item: OptionItem) {
        binding.run {
            icon.setImageDrawable(ContextCompat.getDrawable(icon.context, item.iconRes))
            caption.text = caption.context.getText(item.titleRes)
            caption.setTextColor(ContextCompat.getColor(caption.context, item.textColorRes))

            // SRC_IN paints the icon's opaque pixels in the tint colour, keeping its shape.
            icon.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        icon.context,
                        item.iconTintRes
                    ), PorterDuff.Mode.SRC_IN
                )

            // Without a callback, the switch is hidden and left without a listener.
            switchControl.setVisible(onCheckedChange != null)
            onCheckedChange?.let {
                // Detaching the listener first keeps setChecked from reporting the bound value as
                // a user change; the listener is attached again afterwards.
                switchControl.setOnCheckedChangeListener(null)
                switchControl.setChecked(item.checked)
                switchControl.setOnCheckedChangeListener(::handleCheckedChange)
            }
        }
    }
}
