/*
 * Shows one question-and-answer result with its place name and distance, letting the text expand
 * from its display form to its full form. Click listeners set once in init read the last bound
 * item, so bind must run before any click. Expanding writes fullText into the item's displayText,
 * so the expansion stays with that item object.
 */
package search.qa

import app.databinding.InfoRowsBinding
import app.mapui.entityToPoint
import app.search.action.SearchActionListener
import app.search.item.SearchQaItem
import app.search.list.BindingHolder
import app.search.list.HighlightFormatter
import app.theme.setVisible
import ir.obredex.domain.entity.poi.PoiEntity

class SearchQaViewHolder(
    private val binding: InfoRowsBinding,
    private val searchActionHandler: SearchActionListener
) : BindingHolder<SearchQaItem>(binding) {

    private lateinit var searchQaItem: SearchQaItem

    init {
        binding.rootLayout.setOnClickListener {
            searchActionHandler.onSearchItemClick(searchQaItem)
        }
        binding.textShowFull.setOnClickListener {
            toggleExpanded()
        }
        binding.textQa.setOnClickListener {
            // While more text is available, a tap on the text expands it; otherwise it acts as a
            // row click.
            if (isExpandable())
                toggleExpanded()
            else
                searchActionHandler.onSearchItemClick(searchQaItem)
        }
        // Place-name taps go to onPoiItemLongClick with a preview built from the item's token,
        // name and location.
        binding.secondRow.setOnClickListener {
            searchActionHandler.onPoiItemLongClick(searchQaItem, PoiEntity.Preview(searchQaItem.poiToken, searchQaItem.poiName,
                null, null, null, null, searchQaItem.latLng.entityToPoint()))
        }
    }

    private fun isExpandable() = !searchQaItem.fullText.isNullOrEmpty() && searchQaItem.fullText != searchQaItem.displayText

    private fun toggleExpanded() {
        searchQaItem.displayText = searchQaItem.fullText!!
        updateTexts()
    }

    private fun updateTexts() {
        binding.textShowFull.setVisible(isExpandable())
        binding.textQa.text = HighlightFormatter.highlightBraces(searchQaItem.displayText, binding.textQa.context)
    }

    override fun bind(item: SearchQaItem) {
        searchQaItem = item
        binding.secondRow.text = item.poiName
        binding.firstRow.text = item.distance
        updateTexts()
    }

}
