/*
 * Binds any SearchPoiExactItem subtype into the search row layout: a title with inline badges, a
 * highlighted subtitle, distance, icon, nested inner POIs, an image strip and action buttons.
 * Construction wires adapters, decorations and listeners once. Bind stores the item in
 * currentItem, which the row, image and inline-icon click handlers read later, so none of them may
 * fire before the first bind. Action buttons instead capture the item they were built for.
 */
package app.search.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemSearchPoiBinding
import app.databinding.SearchAdvertBadgeBinding
import app.decoration.MarginItemDecoration
import multitype.adapter.MultiTypeAdapter as DynamiteActionButtonsAdapter
import app.geometry.DensityConverter
import badge.ImageGalleryItem
import app.mapui.BindingRecyclerAdapter
import app.mapui.SpacingItemDecoration
import app.poi.detail.ActionButtonItem
import app.search.action.SearchActionListener
import app.search.item.ExactMatchFullWidthImageItem
import app.search.item.ExactMatchImageItem
import app.search.item.SearchPoiExactItem
import app.search.item.SearchResultItem
import app.search.list.BindingHolder
import app.search.list.HighlightFormatter
import app.theme.loadImage
import app.theme.removeAllItemDecorations
import ir.obredex.R

class SearchPoiViewHolder<T : SearchPoiExactItem>(
    val viewBinding: ItemSearchPoiBinding,
    private val searchActionHandler: SearchActionListener,
) : BindingHolder<T>(viewBinding) {
    private var currentItem: T? = null
    /**
     * Two delegates let the strip hold both full-width and smaller images, and either kind reports
     * onSearchItemClick.
     */
    private val resultsAdapter: BindingRecyclerAdapter<SearchResultItem> =
        BindingRecyclerAdapter(
            listOf(
                ClickableImageDelegate { searchActionHandler.onSearchItemClick(currentItem!!) },
                ImageDelegate { searchActionHandler.onSearchItemClick(currentItem!!) },
            ),
        )
    private val actionsAdapter: DynamiteActionButtonsAdapter = DynamiteActionButtonsAdapter()

    /**
     * The advert badge inside this row; only advert rows show it (see SearchAdvertBadgeDelegate).
     */
    val binding: SearchAdvertBadgeBinding by lazy { SearchAdvertBadgeBinding.bind(itemView) }

    /**
     * Built lazily on first use in bind, with icons of 13 dp and a 3 dp right margin; at density
     * 2.0 that is 26 and 6 px.
     */
    private val poiView by lazy {
        ImageGalleryItem(
            textView = viewBinding.tvTitle,
            iconSize = (13 * viewBinding.root.context.resources.displayMetrics.density).toInt(),
            iconRightMargin = (3 * viewBinding.root.context.resources.displayMetrics.density).toInt(),
        ) {
            searchActionHandler.onInlineIconClick(it, currentItem!!)
        }
    }

    init {
        // Inner POI clicks go straight to the listener and do not use currentItem.
        viewBinding.poiView.onPoiClickListener = searchActionHandler::onInnerPoiClick
        itemView.setOnClickListener(::onActionClicked)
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

            // Clearing first leaves exactly one margin decoration of 8 dp and 16 dp, truncated to
            // whole pixels.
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
        searchActionHandler.onSearchItemClick(currentItem!!)
    }

    override fun bind(item: T) {
        super.bind(item)
        currentItem = item
        // The divider is hidden on every bind, so a recycled row never keeps a visible divider.
        viewBinding.divider.visibility = View.GONE
        poiView.bindTitleAndBadges(HighlightFormatter.highlightBraces(item.formattedMainText, itemView.context), item.badges)
        viewBinding.tvSubtitle
            .setText(HighlightFormatter.highlightBraces(item.formattedSubText, itemView.context))
        // A single image is shown full width, several as a row of smaller images
        if (item.images.size == 1) {
            resultsAdapter.submitItems(item.images.map { ExactMatchFullWidthImageItem(it) })
        } else {
            resultsAdapter.submitItems(item.images.map { ExactMatchImageItem(it) })
        }
        viewBinding.tvDistance.text = item.distance
        viewBinding.ivIcon.loadImage(url = item.icon, placeholderResId = R.drawable.ic_location_24)
        // Inner POIs come from the item's entity after conversion by toSearchPoiEntity.
        viewBinding.poiView.showInnerPois(item.entity.toSearchPoiEntity())
        // A null actionButtons clears the buttons.
        (item.actionButtons ?: emptyList()).map {
            // Each button reports the item id, its own action and the captured item.
            ActionButtonItem(it.buttonType, it.text, it.icon) {
                searchActionHandler.onSearchItemActionClick(item.id, it.action, item)
            }
        }.let(actionsAdapter::setItems)
    }
}
