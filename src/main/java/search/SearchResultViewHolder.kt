/*
 * One row of search results, inflated by ResourceRowHolder from row_search_result. The click
 * listener is set once in init and reads searchPoiItem, which bind replaces each time, so after
 * recycling a tap reports the item currently shown. bind fills the main and first sub lines
 * through HighlightFormatter.highlightBraces, puts the distance in the second sub line and hides
 * the info text. It then shows either a thumbnail with an optional badge or a plain icon.
 */
package search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.search.item.SearchPoiItem
import app.search.list.HighlightFormatter
import app.search.list.ResourceRowHolder
import app.theme.hide
import app.theme.loadImage
import app.theme.setVisible
import app.theme.show

class SearchResultViewHolder(parent: ViewGroup, private val onSearchResultItemClicked: (SearchPoiItem) -> Unit) :
    ResourceRowHolder<SearchPoiItem>(parent, R.layout.row_search_result) {

    private val tvMainText: TextView = itemView.findViewById(R.id.main_text)
    private val tvSubText1: TextView = itemView.findViewById(R.id.sub_text1)
    private val tvSubText2: TextView = itemView.findViewById(R.id.sub_text2)
    private val tvInfo: TextView = itemView.findViewById(R.id.text_info)
    private val ivIcon: ImageView = itemView.findViewById(R.id.search_image_icon)
    private val ivThumbnail: ImageView = itemView.findViewById(R.id.search_image_thumbnail)
    private val ivBadge: ImageView = itemView.findViewById(R.id.search_image_badge)
    /**
     * Set at the start of every bind; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchPoiItem: SearchPoiItem
    private fun onItemClick(view: View) = onSearchResultItemClicked(searchPoiItem)

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    override fun bind(item: SearchPoiItem) {
        searchPoiItem = item
        tvMainText.run {
            text = HighlightFormatter.highlightBraces(item.formattedMainText, context)
        }
        tvSubText1.run {
            text = HighlightFormatter.highlightBraces(item.formattedSubText, tvMainText.context)
        }
        tvSubText2.run {
            text = item.distance
        }
        tvInfo.setVisible(false)
        // Local vals let Kotlin smart-cast the URLs to non-null inside the branches.
        val thumbnailUrl = item.thumbnail
        val badgeUrl = item.badgeIcon
        // Each branch sets the visibility of all three image views, so a recycled row never keeps
        // images from its previous item. With a thumbnail, the icon is hidden and the badge shows
        // only when badgeUrl is non-null. Without one, the icon loads with the map pin
        // placeholder, and the thumbnail and badge are hidden.
        if (thumbnailUrl != null) {
            ivThumbnail.show()
            ivIcon.hide(false)
            ivThumbnail.loadImage(url = thumbnailUrl, placeholder = null, roundedCorners = true, centerCrop = true)
            if (badgeUrl == null) {
                ivBadge.hide()
            } else {
                ivBadge.show()
                ivBadge.loadImage(url = badgeUrl)
            }
        } else {
            ivIcon.show()
            ivThumbnail.hide(false)
            ivBadge.hide(false)
            ivIcon.loadImage(
                url = item.icon,
                placeholderResId = R.drawable.ic_search_map_pin
            )
        }
    }
}
