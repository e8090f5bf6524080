/*
 * Shows one SearchBundleExactItem: highlighted title and subtitle, a triple image, a short text
 * and an icon. The click handlers are set once in init, and bind stores the item before filling
 * the views. Tapping the row and tapping btnAction both call onSearchHeaderClick with the stored
 * item, so the two do the same thing.
 */
package app.search.items

import android.view.View
import app.R
import app.databinding.ItemSearchBundleExactBinding
import app.search.action.SearchActionListener
import app.search.item.SearchBundleExactItem
import app.search.list.BindingHolder
import app.search.list.HighlightFormatter
import app.theme.hide
import app.theme.loadImage
import app.theme.setTextOrHide
import app.theme.show

internal class SearchItemViewHolder(
    private val viewBinding: ItemSearchBundleExactBinding,
    searchActionHandler: SearchActionListener,
) : BindingHolder<SearchBundleExactItem>(viewBinding) {
    /**
     * Set on every bind; a click before the first bind throws UninitializedPropertyAccessException
     * when a handler reads it.
     */
    lateinit var item: SearchBundleExactItem

    init {
        itemView.setOnClickListener { onRootClick(searchActionHandler, this, it) }
        viewBinding.btnAction.setOnClickListener { onButtonClick(searchActionHandler, this, it) }
    }

    private fun onRootClick(
        searchActionHandler: SearchActionListener,
        holder: SearchItemViewHolder,
        view: View,
    ) {
        searchActionHandler.onSearchHeaderClick(holder.item)
    }

    private fun onButtonClick(
        searchActionHandler: SearchActionListener,
        holder: SearchItemViewHolder,
        view: View,
    ) {
        searchActionHandler.onSearchHeaderClick(holder.item)
    }

    override fun bind(item: SearchBundleExactItem) {
        super.bind(item)
        this.item = item
        viewBinding.tvTitle.text = HighlightFormatter.highlightBraces(item.getFormattedMainText(), itemView.context)
        viewBinding.tvSubtitle.text = HighlightFormatter.highlightBraces(item.getFormattedSubText(), itemView.context)

        // An empty image list removes the triple image from the layout, since hideInvisible =
        // false. Otherwise it is shown again, because a recycled holder may have hidden it for an
        // earlier item.
        if (item.getImages().isEmpty()) {
            viewBinding.ivTripleImage.hide(hideInvisible = false)
        } else {
            viewBinding.ivTripleImage.show()
            viewBinding.ivTripleImage.setImages(item.getImages())
        }

        // Goes through setTextOrHide so that rows without a short text do not keep one from a
        // previously bound item.
        viewBinding.tvShortText.setTextOrHide(item.getShortText())

        viewBinding.ivIcon.loadImage(
            url = item.getIcon(),
            errorDrawable = R.drawable.bg_item_btn_button
        )
    }
}
