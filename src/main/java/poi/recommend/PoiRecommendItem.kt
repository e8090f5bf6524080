/*
 * Wraps a PoiRecommendEntity as an adapter item whose view type is the item layout resource, and
 * whose factory inflates that layout into a PoiRecommendViewHolder that receives the item click
 * and inline icon callbacks.
 */
package poi.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.adapter.AdapterItem
import app.adapter.ItemViewHolder
import app.databinding.ItemPoiRecommendBinding
import badge.InlineIcon
import ir.obredex.domain.entity.poi.PoiRecommendEntity

class PoiRecommendItem(
    val entity: PoiRecommendEntity,
    private val itemClickListener: (PoiRecommendEntity) -> Unit,
    private val actionListener: ((PoiRecommendEntity?, InlineIcon) -> Unit)?
) : AdapterItem() {

    override val viewType: Int
        get() = R.layout.item_poi_recommend

    /**
     * The holder is typed for PoiRecommendItem, so it is cast to the generic AdapterItem holder;
     * this unchecked cast holds only if the adapter binds this holder to PoiRecommendItem
     * instances.
     */
    override val viewHolderFactory:
                (ViewGroup) -> ItemViewHolder<AdapterItem>
        get() = { parent ->
            @Suppress("UNCHECKED_CAST")
                PoiRecommendViewHolder(
                    itemClickListener,
                    actionListener,
                    ItemPoiRecommendBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                ) as ItemViewHolder<AdapterItem>
        }
}
