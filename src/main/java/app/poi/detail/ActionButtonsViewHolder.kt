/*
 * Shows one ActionButtonItem in a row that holds three differently styled buttons, and makes
 * visible only the button that matches the item's type. The click listeners are set once at
 * creation and read the item stored by bind, so bind must run before any click.
 */
package app.poi.detail

import app.databinding.ActionButtonRowBinding
import app.theme.hide
import app.theme.setDebouncedClickListener
import app.theme.setIconFromUrl
import app.theme.show
import com.google.android.material.button.MaterialButton
import ir.obredex.domain.entity.poi.DynamiteActionButtonType
import multitype.adapter.BaseItemViewHolder

class ActionButtonsViewHolder(private val binding: ActionButtonRowBinding) :
    BaseItemViewHolder<ActionButtonItem>(binding) {

    private lateinit var item: ActionButtonItem

    init {
        binding.actionPrimary.setDebouncedClickListener {
            item.onActionClicked()
        }
        binding.actionSecondary.setDebouncedClickListener {
            item.onActionClicked()
        }
        binding.actionTertiary.setDebouncedClickListener {
            item.onActionClicked()
        }
    }

    /**
     * Holders are recycled, so all three buttons are hidden first. Otherwise a button shown for an
     * earlier item of another type would stay visible. The when covers every button type, since it
     * is used as a value without an else branch.
     */
    override fun bind(item: ActionButtonItem) {
        this.item = item
        binding.actionPrimary.hide()
        binding.actionSecondary.hide()
        binding.actionTertiary.hide()
        val button = when (item.buttonType) {
            DynamiteActionButtonType.PRIMARY -> binding.actionPrimary
            DynamiteActionButtonType.SECONDARY -> binding.actionSecondary
            DynamiteActionButtonType.TERTIARY -> binding.actionTertiary
        }
        button.bindButton(item)
    }

    private fun MaterialButton.bindButton(item: ActionButtonItem) {
        show()
        // There is no gap between icon and label when there is no label; otherwise the gap is 8
        // dp, e.g. 16 px at density 2.0.
        iconPadding = if (item.text.isNullOrEmpty())
            0
        else
            (8 * context.resources.displayMetrics.density).toInt()
        text = if (item.text.isNullOrEmpty()) null else item.text
        if (item.icon != null)
            setIconFromUrl(item.icon)
        else
            icon = null
    }
}
