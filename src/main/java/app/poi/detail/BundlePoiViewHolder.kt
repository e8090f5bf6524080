/*
 * Fills a bundle POI row from a PassageDetailItem with name, distance, subtitle, map screenshot
 * and action buttons. Both listeners are wired once in init and read the lateinit item set by
 * bind, so row and action taps go to whichever item was bound last.
 */
package app.poi.detail

import android.view.View
import app.databinding.BundlePoiBinding
import app.dynamite.DynamiteActionButtonItem
import app.theme.loadImage
import app.theme.setVisible
import multitype.adapter.BaseItemViewHolder

class BundlePoiViewHolder(private val binding: BundlePoiBinding) :
    BaseItemViewHolder<BundlePoiItem>(binding) {

    private lateinit var item: BundlePoiItem

    init {
        binding.root.setOnClickListener { onClick(it) }
        binding.actionsView.onActionClicked = { item.onActionClicked(it) }
    }


    private fun onClick(view: View) {
        item.onPoiClick(item.bundleDetailItem)
    }


    private fun bindActions(actions: List<DynamiteActionButtonItem>?) {
        binding.actionsView.setActions(actions)
    }

    private fun hideEta() {
        binding.tvEta.setVisible(false)
        binding.etaSeparator.setVisible(false)
    }

    override fun bind(item: BundlePoiItem) {
        this.item = item
        item.bundleDetailItem.apply {
            binding.tvName.text = name
            binding.tvDistance.text = distance
            binding.tvSubTitle.text = subTitle
            binding.ivPassageImage.loadImage(mapScreenshot)
            // The ETA text and its separator are hidden on every bind, whatever the data holds.
            hideEta()
            bindActions(actions)
        }
    }

}
