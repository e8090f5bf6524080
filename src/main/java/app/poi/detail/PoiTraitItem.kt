/*
 * Wraps one PoiTraitEntity as a list entry. The adapter uses the item_poi_trait layout id as its
 * view type and calls the returned factory to create a PoiTraitViewHolder for each new row.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemPoiTrait2Binding
import ir.obredex.domain.entity.poi.PoiTraitEntity
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

internal class PoiTraitItem(val poiTraitEntity: PoiTraitEntity) : AdapterItem() {

    override fun getItemViewType(): Int
        = R.layout.item_poi_trait

    /**
     * Inflates with attachToRoot false and leaves attaching the row to the list.
     */
    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem>
        = { parent ->
            PoiTraitViewHolder(
                ItemPoiTrait2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
}
