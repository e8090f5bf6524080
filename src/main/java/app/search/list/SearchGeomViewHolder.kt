/*
 * Shows a geometry search result as main text, sub text, an icon and a distance, and reports a tap
 * with the bound item.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.search.action.SearchActionListener
import app.search.item.SearchGeomItem
import app.theme.loadImage

class SearchGeomViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SearchGeomItem>(parent, R.layout.search_item_geom) {
    /**
     * Set in bind and read in handleClick. A tap before the first bind would throw, because the
     * lateinit property would be read before it is assigned.
     */
    private lateinit var searchGeomItem: SearchGeomItem
    private val mainTextView: TextView = itemView.findViewById(R.id.main_text)
    private val tvSubText: TextView = itemView.findViewById(R.id.sub_text1)
    private val subText2View: TextView = itemView.findViewById(R.id.sub_text2)
    private val iconView: ImageView = itemView.findViewById(R.id.search_image_icon)

    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        actionHandler.onSearchItemClick(searchGeomItem)
    }

    override fun bind(item: SearchGeomItem) {
        this.searchGeomItem = item
        // Main text and sub text both go through HighlightFormatter.highlightBraces with the same
        // context before display.
        mainTextView.text =
            HighlightFormatter.highlightBraces(
                item.formattedMainText,
                tvSubText.context
            )
        // ic_search_placeholder is passed to loadImage along with the item's icon. The distance
        // string further down is shown as given.
        iconView.loadImage(item.icon, R.drawable.ic_search_placeholder)
        tvSubText.text =
            HighlightFormatter.highlightBraces(item.formattedSubText, tvSubText.context)
        subText2View.text = item.distance
    }
}
