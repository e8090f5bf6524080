/*
 * Adapter item for one passage entry in a bundle, carrying the entry plus two callbacks: one for
 * tapping the whole row and one for tapping one of its action buttons. Its factory inflates the
 * bundle POI layout into a BundlePoiViewHolder, which invokes those callbacks.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.BundlePoiBinding
import app.dynamite.DynamiteActionItem
import app.searchbundle.PassageDetailItem
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class BundlePoiItem(
    val bundleDetailItem: PassageDetailItem,
    val onPoiClick: (PassageDetailItem) -> Unit,
    val onActionClicked: (DynamiteActionItem) -> Unit
) : AdapterItem() {

    override fun getItemViewType(): Int {
        return R.layout.bundle_poi
    }

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        return { parent ->
            BundlePoiViewHolder(
                BundlePoiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

}
