package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SavedPlaceItemBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

object SavedPlaceViewHolderFactory : (ViewGroup) -> BoundViewHolder<ListItem> {
    override fun invoke(parent: ViewGroup): BoundViewHolder<ListItem> {
        val binding =
            SavedPlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The cast is unchecked at runtime. It relies on this factory being returned only by
        // SavedPlaceItem2.
        return SavedPlacePoiViewHolder(binding) as BoundViewHolder<ListItem>
    }
}
