/*
 * Shows one SearchCityExactItem in the exact-match layout: a title and subtitle with brace-marked
 * spans highlighted, a distance, an icon, a horizontal strip of clickable images and a list of
 * action buttons. The init block wires the click handlers and both nested lists once per holder,
 * and bind fills them for each item and records it in item. Clicks on the row or on any image
 * report the recorded item through onSearchItemClick. Each button reports its own action through
 * onSearchItemActionClick.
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
import app.search.item.SearchCityExactItem
import app.search.list.BindingHolder
import app.search.list.HighlightFormatter
import app.theme.loadImage
import app.theme.removeAllItemDecorations

internal class ActionItemViewHolder(
    private val viewBinding: ItemSearchExactBinding,
    private val searchActionHandler: SearchActionListener,
) : BindingHolder<SearchCityExactItem>(viewBinding) {

    /**
     * Null until the first bind, and both the row and image click handlers read it with !!, so a
     * click before bind throws a NullPointerException.
     */
    private var item: SearchCityExactItem? = null
    /**
     * Built once and reused across binds; its lambda reads item at click time, so an image click
     * reports whichever item was bound last.
     */
    private val imageAdapter = BindingRecyclerAdapter(
        listOf(ClickableImageDelegate { searchActionHandler.onSearchItemClick(item!!) }),
    )
    private val actionAdapter = ActionButtonsAdapter()

    init {
        itemView.setOnClickListener { onRootClick(this, it) }

        viewBinding.rvImages.apply {
            // The third argument reverses the layout order, and the decoration below gets
            // reverseLayout = true so its spacing follows the same reversed order.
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
            // Clearing first leaves exactly this one margin decoration on the buttons list. Its dp
            // values are scaled by display density and truncated, so at density 2.75, 8 dp becomes
            // 22 px and 16 dp becomes 44 px.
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
        holder: ActionItemViewHolder,
        view: View,
    ) {
        searchActionHandler.onSearchItemClick(holder.item!!)
    }

    override fun bind(item: SearchCityExactItem) {
        super.bind(item)
        this.item = item
        viewBinding.tvTitle.text = HighlightFormatter.highlightBraces(item.getFormattedMainText(), itemView.context)
        viewBinding.tvSubtitle.text = HighlightFormatter.highlightBraces(item.getFormattedSubText(), itemView.context)
        viewBinding.tvDistance.text = item.getDistance()

        viewBinding.ivIcon.loadImage(
            url = item.getIcon(),
            errorDrawable = R.drawable.bg_item_btn_button
        )
        // Each image value is wrapped in an ExactMatchFullWidthImageItem, the model
        // ClickableImageDelegate handles, before the strip is given the new list.
        imageAdapter.submitItems(item.getImages().map { ExactMatchFullWidthImageItem(it) })
        // Null buttons, like an empty list, clear the list.
        (item.getButtons() ?: emptyList()).let { buttons ->
            actionAdapter.setItems(
                buttons.map { button ->
                    ActionButtonItem(
                        buttonType = button.buttonType,
                        text = button.text,
                        icon = button.icon
                    ) {
                        // This captures the bind's own item and button rather than the item field,
                        // so each button reports the id and action of the item it was built for.
                        searchActionHandler.onSearchItemActionClick(
                            item.getId(),
                            button.action,
                            item
                        )
                    }
                }
            )
        }
    }
}
