/*
 * Builds the exact-match passage row once per holder and refills it for each item. Init wires the
 * row click, a horizontal image strip and the action button list. Bind sets the texts, distance
 * and icon, then replaces the images and the buttons. Row and image taps read the last bound item
 * through a nullable field, while each action button captures the item and button from its own
 * bind.
 */
package app.search.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemSearchExactBinding
import app.geometry.DensityConverter
import app.mapui.BindingRecyclerAdapter
import app.mapui.SpacingItemDecoration
import multitype.adapter.MultiTypeAdapter as ActionButtonsAdapter
import app.poi.detail.ActionButtonItem
import app.decoration.MarginItemDecoration
import app.search.action.SearchActionListener
import app.search.item.ExactMatchFullWidthImageItem
import app.search.item.SearchPassageExactItem
import app.search.list.BindingHolder
import app.search.list.HighlightFormatter
import app.theme.loadImage
import app.theme.removeAllItemDecorations

/**
 * The passage row of the exact-match layout that city and neighbor rows share: title, subtitle,
 * distance, icon, an image strip and the action buttons. Row and image taps report onHeaderClick.
 */
internal class CategoryItemViewHolder(
    private val viewBinding: ItemSearchExactBinding,
    private val searchActionHandler: SearchActionListener,
) : BindingHolder<SearchPassageExactItem>(viewBinding) {

    private var item: SearchPassageExactItem? = null
    private val imageAdapter = BindingRecyclerAdapter(
        listOf(ClickableImageDelegate { searchActionHandler.onHeaderClick(item!!) }),
    )
    private val actionAdapter = ActionButtonsAdapter()

    init {
        // Reports whichever item was bound last; before any bind, item!! throws.
        itemView.setOnClickListener { searchActionHandler.onHeaderClick(item!!) }

        viewBinding.rvImages.apply {
            // The third argument reverses the layout, so images start from the opposite end; the
            // decoration below is given reverseLayout = true to match.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            adapter = imageAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    orientation = RecyclerView.HORIZONTAL,
                    innerSpacing = DensityConverter.dpToPx(8),
                    outerSpacing = DensityConverter.dpToPx(16),
                    lastSpacing = DensityConverter.dpToPx(16),
                    reverseLayout = true
                )
            )
        }
        viewBinding.actionButtons.apply {
            isNestedScrollingEnabled = false
            adapter = actionAdapter
            // Decorations already attached are cleared first, so the margins don't stack.
            removeAllItemDecorations()
            // These are pixel margins: 8 and 16 scaled by density and truncated, e.g. 12 px and 24
            // px at density 1.5.
            addItemDecoration(
                MarginItemDecoration(
                    (8 * context.resources.displayMetrics.density).toInt(),
                    0,
                    0,
                    (16 * context.resources.displayMetrics.density).toInt()
                )
            )
        }
    }

    override fun bind(item: SearchPassageExactItem) {
        super.bind(item)
        this.item = item
        viewBinding.tvTitle.text = HighlightFormatter.highlightBraces(item.formattedMainText, itemView.context)
        viewBinding.tvSubtitle.text = HighlightFormatter.highlightBraces(item.formattedSubText, itemView.context)
        viewBinding.tvDistance.text = item.distance
        // If the load fails, the bg_item_btn_button drawable is shown instead.
        viewBinding.ivIcon.loadImage(
            url = item.icon,
            errorDrawable = R.drawable.bg_item_btn_button
        )
        // Each image is wrapped as a full-width image item, whatever the count.
        imageAdapter.submitItems(item.images.map { ExactMatchFullWidthImageItem(it) })
        // When buttonRoutingPoints is null, the button list is cleared.
        (item.buttonRoutingPoints ?: emptyList()).let { buttons ->
            actionAdapter.setItems(
                buttons.map { button ->
                    ActionButtonItem(
                        buttonType = button.buttonType,
                        text = button.text,
                        icon = button.icon
                    ) {
                        // The lambda captures this bind's item and button, so a tap reports the
                        // action of the row as it was bound.
                        searchActionHandler.onSearchItemActionClick(item.id, button.action, item)
                    }
                }
            )
        }
    }
}
