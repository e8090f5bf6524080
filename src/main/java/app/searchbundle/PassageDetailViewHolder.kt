/*
 * Shows one passage detail item as a row of the bundle result strip: its title, distance,
 * subtitle, first image or a placeholder, and its action buttons. The click handlers are set once
 * in init and read the item that bind stored last, so every root or action click reports the row's
 * current item to the listener under the source "searchBundleMapView". The save button is hidden
 * on every bind.
 */
package app.searchbundle

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dynamite.DynamiteActionButtonItem
import app.dynamite.DynamiteActionItem
import app.theme.loadImage
import app.theme.setVisible
import androidx.core.content.ContextCompat
import ir.obredex.R
import ir.obredex.databinding.RowSearchItemPassageDetailBinding

class PassageDetailViewHolder(parent: ViewGroup, displayMetrics: DisplayMetrics, private val listener: BundleDetailListener) :
    SearchItemViewHolder(
        RowSearchItemPassageDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {

    private lateinit var bundleDetailItem: PassageDetailItem
    private val binding = viewBinding as RowSearchItemPassageDetailBinding

    private val placeholder = ContextCompat.getDrawable(
        parent.context,
        R.drawable.img_placeholder
    )!!

    init {
        with(itemView.layoutParams) {
            // The row takes 83% of the screen width, set once when the holder is made; a 1080 px
            // wide screen gives 896 px. Assigning layoutParams back makes the view apply the new
            // width.
            width = (displayMetrics.widthPixels * 0.83).toInt()
            itemView.layoutParams = this
        }
        itemView.setOnClickListener(::onRootClick)
        binding.actionsView.setOnActionClicked {
            listener.onBundleActionClick(
                "searchBundleMapView",
                it,
                bundleDetailItem
            )
        }
    }

    private fun onRootClick(view: View) {
        listener.onBundleDetailClick("searchBundleMapView", bundleDetailItem)
    }

    override fun bind(item: SearchItem) {
        // Any other SearchItem type reaching this holder fails here with a ClassCastException.
        item as PassageDetailItem

        bundleDetailItem = item

        binding.tvTitle.text = item.title
        binding.tvDistance.text = item.distance
        binding.tvSubtitle.text = item.subTitle

        // Only the first image is shown; a null or empty list gets the placeholder instead.
        if (!item.images.isNullOrEmpty()) {
            binding.ivPhoto.loadImage(item.images[0], centerCrop = true, crossFade = true)
        } else {
            binding.ivPhoto.setImageDrawable(placeholder)
        }

        hideSaveButton()
        setActions(item.actions)
    }

    private fun setActions(actions: List<DynamiteActionButtonItem>?) {
        binding.actionsView.setActions(actions)
    }

    private fun hideSaveButton() {
        binding.ivSave.setVisible(false)
    }

    interface BundleDetailListener {
        fun onBundleDetailClick(source: String, item: PassageDetailItem)
        fun onBundleActionClick(source: String, action: DynamiteActionItem, item: PassageDetailItem)
    }
}
