/*
 * Adapter item with no data that inflates the placeholder layout into a PlaceholderViewHolder. It
 * does not override equals, so each instance is equal only to itself.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.PlaceholderBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class PlaceholderItem : AdapterItem() {

    override fun getItemViewType(): Int {
        return R.layout.placeholder
    }

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        return { parent ->
            PlaceholderViewHolder(
                PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

}
