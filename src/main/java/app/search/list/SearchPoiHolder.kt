/*
 * Row view for a POI bundle. It shows the bundle's main text with the parts marked by braces
 * highlighted, shows its icon, and sends clicks to the listener together with the bound item.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.search.action.SearchActionListener
import app.search.item.SearchPoiBundleItem
import app.theme.loadImage

class SearchPoiHolder(parent: ViewGroup, private val searchActionHandler: SearchActionListener) : ResourceRowHolder<SearchPoiBundleItem>(parent, R.layout.item_search_category_poi){
    private val mainText : TextView = itemView.findViewById(R.id.main_text)
    private val iconView : ImageView = itemView.findViewById(R.id.search_image_icon)
    /**
     * Set by bind; a click before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var poiBundleItem: SearchPoiBundleItem

    init {
        itemView.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View?) {
        searchActionHandler.onSearchItemClick(poiBundleItem)
    }

    override fun bind(item: SearchPoiBundleItem) {
        poiBundleItem = item
        mainText.text = HighlightFormatter.highlightBraces(poiBundleItem.formattedMainText, mainText.context)
        if (poiBundleItem.icon.isNotEmpty()) {
            iconView.loadImage(poiBundleItem.icon, R.drawable.ic_search_category_placeholder)
        } else {
            // Resource id 0 clears the image, so a recycled row does not keep the previous
            // bundle's icon.
            iconView.setImageResource(0)
        }
    }
}
