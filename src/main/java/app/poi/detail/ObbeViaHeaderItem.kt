/*
 * Supplies a title and description for a header row that ObbeViaHeaderViewHolder builds from the
 * item_expandable_header layout.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemExpandableHeaderBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

/**
 * As a data class it gets equals and hashCode based on title and description, so two headers with
 * the same text compare equal.
 */
data class ObbeViaHeaderItem(val title: String, val description: String) :
    AdapterItem() {
    override fun getItemViewType(): Int
        = R.layout.item_expandable_header
    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem>
        = {
            ObbeViaHeaderViewHolder(
                ItemExpandableHeaderBinding.inflate(
                    LayoutInflater.from(it.context),
                    it,
                    false,
                )
            )
        }
}
