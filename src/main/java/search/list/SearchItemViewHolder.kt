/*
 * Row view for one search result. bind stores the item, fills the title and first subtitle with
 * brace-highlighted text, loads the icon with a placeholder drawable and shows the distance as
 * plain text. The click listener set in init reads the item stored by the latest bind at click
 * time, so clicks depend on bind having run first.
 */
package search.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.search.action.SearchActionListener
import app.search.item.SearchExplorableItem
import app.search.list.HighlightFormatter
import app.search.list.ResourceRowHolder
import app.theme.loadImage

class SearchItemViewHolder(parent: ViewGroup, searchActionHandler: SearchActionListener) :
    ResourceRowHolder<SearchExplorableItem>(parent, R.layout.layout_search_item) {

    private val mainText: TextView = itemView.findViewById(R.id.main_text)

    private val subText1: TextView = itemView.findViewById(R.id.sub_text1)

    private val subText2: TextView = itemView.findViewById(R.id.sub_text2)

    private val searchImageIcon: ImageView = itemView.findViewById(R.id.search_image_icon)

    /**
     * Overwritten on each bind as the holder is reused for another result; the click handler reads
     * it at click time instead of capturing an item.
     */
    private lateinit var searchExplorableItem: SearchExplorableItem

    override fun bind(item: SearchExplorableItem) {
        searchExplorableItem = item

        this.mainText.text =
            HighlightFormatter.highlightBraces(searchExplorableItem.formattedMainText, mainText.context)

        this.searchImageIcon.loadImage(searchExplorableItem.icon, R.drawable.no_image_placeholder)

        // sub text is highlighted with the main text's context
        this.subText1.text =
            HighlightFormatter.highlightBraces(searchExplorableItem.formattedSubText, mainText.context)

        // The distance is shown as given, without highlighting.
        this.subText2.text = searchExplorableItem.distance
    }

    init {
        // The listener is set once per holder here rather than in bind, so a reused holder keeps a
        // single listener.
        itemView.setOnClickListener { onItemClick(searchActionHandler, this, it) }
    }

    companion object {

        private fun onItemClick(searchActionHandler: SearchActionListener, holder: SearchItemViewHolder, view: View) {
            val item = holder.searchExplorableItem
            searchActionHandler.onSearchItemClick(item)
        }
    }
}
