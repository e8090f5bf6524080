/*
 * Adapter item that wraps an advert banner and a click callback. Its factory inflates the advert
 * layout into an AdvertViewHolder, which later passes the banner back to onClick.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.AdvertBinding
import app.searchbundle.BundleAdvertBannerItem
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class AdvertItem(val bundleDetailItem: BundleAdvertBannerItem, val onClick: (BundleAdvertBannerItem) -> Unit) :
    AdapterItem() {

    /**
     * The layout resource id serves as the view type, so every AdvertItem reports the same type.
     */
    override fun getItemViewType(): Int {
        return R.layout.advert
    }

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        return { parent ->
            AdvertViewHolder(
                parent,
                AdvertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
