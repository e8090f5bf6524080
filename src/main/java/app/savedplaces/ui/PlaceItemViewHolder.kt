/*
 * Binds a SavedPlaceCategorySelectItem into an ItemPlaceBinding row that shows the category name,
 * a formatted places summary, a check box and the category icon. Listeners are attached once in
 * init and read the item stored by the latest bind. Because of this, a recycled holder reports the
 * item it currently shows without registering listeners again.
 */
package app.savedplaces.ui

import android.view.MotionEvent
import android.view.View
import app.databinding.ItemPlaceBinding
import app.savedplaces.behavior.PlaceTextFormatters
import ui.list.BoundViewHolder
import ui.list.ListItem
import ui.list.getIcon

class PlaceItemViewHolder(
    private val onItemClick: (ListItem) -> Unit,
    private val binding: ItemPlaceBinding
) : BoundViewHolder<SavedPlaceCategorySelectItem>(binding) {
    /**
     * Set by bind and read by both handlers, so a touch that arrives before the first bind would
     * throw because the property is uninitialized.
     */
    private lateinit var item: SavedPlaceCategorySelectItem

    init {
        with(binding) {
            checkBox.visibility = View.VISIBLE
            trailingView.visibility = View.GONE
            // Returning true from handleTouch stops the check box from toggling itself, so its
            // checked state comes only from item.isSelected in bind.
            checkBox.setOnTouchListener(this@PlaceItemViewHolder::handleTouch)
            root.setOnClickListener(this@PlaceItemViewHolder::handleClick)
        }
    }

    override fun bind(item: SavedPlaceCategorySelectItem) {
        this.item = item
        with(binding) {
            tvTitle.text = item.categoryEntity.name
            tvSubtitle.text = PlaceTextFormatters.formatPlacesSummary(root.context, item.isEditable, item.count, item.isPublic)
            checkBox.isChecked = item.isSelected
            ivIcon.setImageDrawable(getIcon(root.context, item.categoryEntity.icon))
        }
    }

    // Consumes every touch on the check box and reports a click when the finger is lifted
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            onItemClick(item)
        }
        return true
    }

    private fun handleClick(view: View) {
        onItemClick(item)
    }
}
