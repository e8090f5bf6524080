/*
 * Shows one SearchNeighborExactItem in the same exact-match layout as ActionItemViewHolder:
 * highlighted title and subtitle, distance, icon, a reversed horizontal image strip and action
 * buttons. The init block sets up the click handlers and both nested lists once; bind fills them
 * and stores the item. Row and image clicks go to onSuggestionItemClick with the stored item, and
 * buttons go to onSearchItemActionClick with their own action.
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
import app.search.item.SearchNeighborExactItem
import app.search.list.BindingHolder
import app.search.list.HighlightFormatter
import app.theme.loadImage
import app.theme.removeAllItemDecorations

internal class CardItemViewHolder(
    private val viewBinding: ItemSearchExactBinding,
    private val searchActionHandler: SearchActionListener,
) : BindingHolder<SearchNeighborExactItem>(viewBinding) {

    /**
     * Stays null until bind runs; the row and image handlers dereference it with !!, so a click on
     * an unbound holder throws.
     */
    private var item: SearchNeighborExactItem? = null
    /**
     * Created once per holder; the lambda looks up item only when an image is clicked, so it
     * follows each rebind.
     */
    private val imageAdapter = BindingRecyclerAdapter(
        listOf(ClickableImageDelegate { searchActionHandler.onSuggestionItemClick(item!!) }),
    )
    private val actionAdapter = ActionButtonsAdapter()

    init {
        itemView.setOnClickListener { onRootClick(this, it) }

        viewBinding.rvImages.apply {
            // Images are laid out horizontally in reverse, and reverseLayout = true on the spacing
            // decoration keeps it in step with that order.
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
            // Removing existing decorations first keeps exactly one margin on the buttons. The
            // margins are dp times density, truncated, so at density 1.5 they come to 12 px and 24
            // px.
            removeAllItemDecorations()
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

    private fun onRootClick(
        holder: CardItemViewHolder,
        view: View,
    ) {
        searchActionHandler.onSuggestionItemClick(holder.item!!)
    }

    override fun bind(item: SearchNeighborExactItem) {
        super.bind(item)
        this.item = item
        viewBinding.tvTitle.text = HighlightFormatter.highlightBraces(item.formattedMainText, itemView.context)
        viewBinding.tvSubtitle.text = HighlightFormatter.highlightBraces(item.formattedSubText, itemView.context)
        viewBinding.tvDistance.text = item.distance

        viewBinding.ivIcon.loadImage(
            url = item.icon,
            errorDrawable = R.drawable.bg_item_btn_button
        )
        // Wraps every entry of images as an ExactMatchFullWidthImageItem so the
        // ClickableImageDelegate in imageAdapter can render it.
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
                        // Uses the item and button captured in this bind, not the field, so the
                        // id, action and item passed on stay tied to the row the button was built
                        // for.
                        searchActionHandler.onSearchItemActionClick(
                            item.id,
                            button.action,
                            item
                        )
                    }
                }
            )
        }
    }
}
