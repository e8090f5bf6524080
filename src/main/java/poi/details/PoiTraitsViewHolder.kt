/*
 * Shows a PoiTagsItem's traits in a horizontal, reversed inner list set up once in init; bind only
 * swaps the adapter's items.
 */
package poi.details

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerList3Binding
import app.poi.adapter.PoiTraitAdapter

class PoiTraitsViewHolder(
    vg: ViewGroup,
    private val viewBinding: RecyclerList3Binding
) : BaseItemViewHolder<PoiTagsItem>(
    vg,
    viewBinding.root
) {
    private val traitsAdapter = PoiTraitAdapter()

    init {
        with(viewBinding) {
            list.adapter = traitsAdapter
            list.layoutManager = LinearLayoutManager(viewBinding.root.context, LinearLayoutManager.HORIZONTAL, true)
            // Nested scrolling is off, so the inner list does not join an enclosing parent's
            // nested scrolling.
            list.isNestedScrollingEnabled = false
        }
    }

    override fun bind(item: PoiTagsItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        traitsAdapter.setItems(item.traits)
    }
}
