/*
 * Binds a SearchPassageExactItem into the shared search row layout: highlighted title and
 * subtitle, distance, icon, a horizontal strip of full-width images and a list of action buttons.
 * The constructor wires adapters, layout and decorations once, and bind then fills them for each
 * item and records it in currentItem. Clicks on the row and on images both report currentItem
 * through onHeaderClick, while each action button reports its own action.
 */
package app.search.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemSearchPoiBinding
import app.decoration.MarginItemDecoration
import multitype.adapter.MultiTypeAdapter as DynamiteActionButtonsAdapter
import app.geometry.DensityConverter
import app.mapui.BindingRecyclerAdapter
import app.mapui.SpacingItemDecoration
import app.poi.detail.ActionButtonItem
import app.search.action.SearchActionListener
import app.search.item.ExactMatchFullWidthImageItem
import app.search.item.SearchPassageExactItem
import app.search.list.BindingHolder
import app.search.list.HighlightFormatter
import app.theme.loadImage
import app.theme.removeAllItemDecorations
import ir.obredex.R

class SearchPassageExactViewHolder(
    private val viewBinding: ItemSearchPoiBinding,
    private val searchActionHandler: SearchActionListener,
) :
    BindingHolder<SearchPassageExactItem>(viewBinding) {
    private var currentItem: SearchPassageExactItem? = null
    /**
     * Image clicks read currentItem at the moment they happen, so bind must have run first; before
     * that the !! throws.
     */
    private val resultsAdapter: BindingRecyclerAdapter<ExactMatchFullWidthImageItem> =
        BindingRecyclerAdapter(
            listOf(
                ClickableImageDelegate { searchActionHandler.onHeaderClick(currentItem!!) },
            ),
        )
    private val actionsAdapter: DynamiteActionButtonsAdapter = DynamiteActionButtonsAdapter()

    init {
        itemView.setOnClickListener(::onActionClicked)
        // With reverse layout, the first image sits at the end edge of the strip.
        viewBinding.recyclerView.layoutManager =
            LinearLayoutManager(viewBinding.recyclerView.context, LinearLayoutManager.HORIZONTAL, true)
        viewBinding.recyclerView.adapter = resultsAdapter
        viewBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                LinearLayoutManager.HORIZONTAL,
                DensityConverter.dpToPx(8),
                DensityConverter.dpToPx(16),
                DensityConverter.dpToPx(16),
                true,
            ),
        )
        viewBinding.actionButtons.also {
            it.isNestedScrollingEnabled = false
            it.adapter = actionsAdapter

            // Existing decorations are dropped first so that only this margin decoration applies;
            // the dp values are truncated to whole pixels, so density 1.5 gives 12 and 24 px.
            it.removeAllItemDecorations()
            val itemDecoration = MarginItemDecoration(
                (8 * it.context.resources.displayMetrics.density).toInt(),
                0,
                0,
                (16 * it.context.resources.displayMetrics.density).toInt(),
            )
            it.addItemDecoration(itemDecoration)
        }
    }

    private fun onActionClicked(view: View) {
        searchActionHandler.onHeaderClick(currentItem!!)
    }

    override fun bind(item: SearchPassageExactItem) {
        super.bind(item)
        currentItem = item
        viewBinding.tvTitle
            .setText(HighlightFormatter.highlightBraces(item.formattedMainText, itemView.context))
        viewBinding.tvSubtitle
            .setText(HighlightFormatter.highlightBraces(item.formattedSubText, itemView.context))
        // Every image becomes a full-width item, whatever the count.
        resultsAdapter.submitItems(item.images.map { ExactMatchFullWidthImageItem(it) })
        viewBinding.tvDistance.text = item.distance
        viewBinding.ivIcon.loadImage(url = item.icon, placeholderResId = R.drawable.ic_location_24)
        // When buttonRoutingPoints is null, the buttons are cleared.
        (item.buttonRoutingPoints ?: emptyList()).map {
            // The click lambda captures this bound item rather than currentItem, so it reports the
            // item the button was made for.
            ActionButtonItem(it.buttonType, it.text, it.icon) {
                searchActionHandler.onSearchItemActionClick(item.id, it.action, item)
            }
        }.let(actionsAdapter::setItems)
    }
}
