/*
 * Fills a check-box row from a SavedPlaceSimpleItem and reports any tap on the row to onItemClick
 * with the item last bound.
 */
package app.savedplaces.ui

import android.view.View
import app.databinding.ItemSavedPlaceSimpleBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceSimpleViewHolder(
    private val onItemClick: (ListItem) -> Unit,
    private val binding: ItemSavedPlaceSimpleBinding
) : BoundViewHolder<SavedPlaceSimpleItem>(binding) {

    /**
     * Holds the item from the latest bind for handleClick to report.
     */
    private lateinit var item: SavedPlaceSimpleItem

    init {
        binding.root.setOnClickListener(this::handleClick)
    }

    override fun bind(item: SavedPlaceSimpleItem) {
        this.item = item
        with(binding) {
            // The check state is set on every bind so that a recycled row does not keep the
            // previous item's selection.
            checkBox.isChecked = item.isSelected
            // A null entity shows the work slot's own label, as the layout does.
            item.entity?.run {
                tvLocationName.text = locationName
                tvLocationName.visibility = View.VISIBLE
            } ?: tvLocationName.setText(R.string.saved_place_work)
        }
    }

    private fun handleClick(view: View) {
        onItemClick(item)
    }
}
