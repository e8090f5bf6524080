/*
 * Describes one place row for a MultiTypeAdapter list. It holds a BundleDetailItem, the click
 * callbacks and two divider flags, and tells the adapter which view type and holder factory to
 * use. The adapter calls the factory to inflate the row binding and build a PoiDetailViewHolder.
 * When the row is bound, that holder reads the callbacks and flags from this item. Equality covers
 * only the data and the flags, never the callbacks.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.SavedPlaceItemBinding
import app.dynamite.DynamiteActionItem
import badge.InlineIcon
import app.searchbundle.BundleDetailItem
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class PoiDetailItem(
    val bundleDetailItem: BundleDetailItem,
    val onPoiClick: (BundleDetailItem) -> Unit,
    val onImageClick: (BundleDetailItem, Int) -> Unit,
    val onAddImageClick: (BundleDetailItem) -> Unit,
    val onPoiBadgeClick: (BundleDetailItem, InlineIcon) -> Unit,
    val bottomDividerEnabled: Boolean = false,
    val topDividerEnabled: Boolean = true,
    val onActionClicked: (DynamiteActionItem) -> Unit

) : AdapterItem() {

    override fun getViewHolderFactory(): (parent: ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        return PoiDetailViewHolderFactory
    }

    override fun getItemViewType(): Int {
        return R.layout.saved_place_item_2
    }

    /**
     * Two items with the same detail and the same divider flags are equal even if their lambdas
     * differ, so a list rebuilt with fresh callbacks counts as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PoiDetailItem) return false
        return bundleDetailItem == other.bundleDetailItem &&
            bottomDividerEnabled == other.bottomDividerEnabled &&
            topDividerEnabled == other.topDividerEnabled
    }

    override fun hashCode(): Int {
        var result = bundleDetailItem.hashCode()
        result = 31 * result + bottomDividerEnabled.hashCode()
        result = 31 * result + topDividerEnabled.hashCode()
        return result
    }

    /**
     * One shared object serves every row; attachToRoot is false because the RecyclerView attaches
     * the inflated view itself.
     */
    private object PoiDetailViewHolderFactory : (ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        override fun invoke(parent: ViewGroup): BaseItemViewHolder<AdapterItem> {
            val binding = SavedPlaceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PoiDetailViewHolder(binding)
        }
    }
}
