/*
 * Displays one place search result: highlighted main and sub text, distance, optional extra info,
 * nested places, and either a thumbnail with an optional badge or a fallback icon. A tap on the
 * row goes to the listener's search-item handler with the last bound item. Taps on nested places
 * go to the listener's inner-place handler.
 */
package app.search.list

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.search.action.SearchActionListener
import app.search.item.SearchPoiItem
import app.theme.hide
import app.theme.hide
import app.theme.loadImage
import app.theme.setVisible
import app.theme.show
import ir.obredex.R
import ir.obredex.presentation.search.SearchInnerPoisView

class PoiViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionListener
) : ResourceRowHolder<SearchPoiItem>(parent, R.layout.item_search_result_poi) {

    private val mainText: TextView = itemView.findViewById(R.id.main_text)
    private val subText1: TextView = itemView.findViewById(R.id.sub_text1)
    private val subText2: TextView = itemView.findViewById(R.id.sub_text2)
    private val textInfo: TextView = itemView.findViewById(R.id.text_info)
    private val searchImageIcon: ImageView = itemView.findViewById(R.id.search_image_icon)
    private val searchImageThumbnail: ImageView = itemView.findViewById(R.id.search_image_thumbnail)
    private val searchImageBadge: ImageView = itemView.findViewById(R.id.search_image_badge)
    private val innerPois: SearchInnerPoisView = itemView.findViewById(R.id.inner_pois)
    /**
     * Set on each bind and read by the row click handler, so the row must be bound before it can
     * be tapped.
     */
    private lateinit var searchPoiItem: SearchPoiItem

    init {
        itemView.setOnClickListener {
            actionHandler.onSearchItemClick(searchPoiItem)
        }
        // Wired once at creation rather than in bind, because the listener is fixed for the life
        // of the holder.
        innerPois.onPoiClickListener = actionHandler::onInnerPoiClick
    }

    override fun bind(item: SearchPoiItem) {
        this.searchPoiItem = item

        mainText.text =
            SearchTextFormatter.highlightBraces(item.formattedMainText, mainText.context)
        subText1.text =
            SearchTextFormatter.highlightBraces(item.formattedSubText, mainText.context)
        subText2.text = item.distance

        innerPois.showInnerPois(item.entity)

        // Null or empty extra info hides the info line; otherwise the line is shown with the text.
        // Both branches set visibility, so a reused row never keeps the visibility from an earlier
        // item.
        if (item.extraInfoText.isNullOrEmpty()) {
            textInfo.setVisible(false)
        } else {
            textInfo.setVisible(true)
            textInfo.text = item.extraInfoText
        }

        val thumbnail = item.thumbnail
        val badgeIcon = item.badgeIcon

        // With a thumbnail, the plain icon is hidden and the badge is shown only when one is
        // present. Without a thumbnail, the icon is shown with a default drawable and both the
        // thumbnail and the badge are hidden. Each branch sets all three views because holders are
        // reused.
        if (thumbnail != null) {
            searchImageThumbnail.show()
            searchImageIcon.hide(false)

            searchImageThumbnail.loadImage(
                thumbnail,
                null,
                useThumbnailCache = true,
                useDiskCache = true
            )

            if (badgeIcon == null) {
                searchImageBadge.hide()
            } else {
                searchImageBadge.show()
                searchImageBadge.loadImage(
                    badgeIcon,
                )
            }
        } else {
            searchImageIcon.show()
            searchImageThumbnail.hide(false)
            searchImageBadge.hide(false)
            searchImageIcon.loadImage(
                item.icon,
                R.drawable.ic_search_result_default_handle
            )
        }
    }
}
