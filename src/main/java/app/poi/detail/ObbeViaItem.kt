package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ConstraintImageCardBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

/**
 * One restaurant of the suggested restaurants list, drawn as the same place card that the
 * restaurants row of the search results shows.
 */
class ObbeViaItem(val card: PoiCardItem) : AdapterItem() {

    override fun getItemViewType(): Int = R.layout.constraint_image_card

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem> = { parent ->
        ObbeViaViewHolder(
            ConstraintImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private class ObbeViaViewHolder(binding: ConstraintImageCardBinding) : BaseItemViewHolder<ObbeViaItem>(binding) {
        private val cardHolder = PoiCardViewHolder(binding)

        override fun bind(item: ObbeViaItem) {
            cardHolder.bind(item.card)
        }
    }
}
