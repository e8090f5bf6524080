/*
 * Shows another participant's unsupported message as its placeholder text inside the item_poi_list
 * layout. Link handling and a width cap are set once in init, and bind fills the text and picks a
 * bubble background.
 */
package app.ui.holder

import android.util.DisplayMetrics
import android.view.ViewGroup
import app.R
import app.commune.item.CommuneListItem
import app.databinding.ItemPoiListBinding
import app.theme.LinkClickMovement

class CompactPlaceholderViewHolder(parent: ViewGroup,
                                   onLinkClick: (String) -> Unit) :
        BaseItemViewHolder<CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem>(parent, R.layout.item_poi_list) {

    private val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics

    private var boundItem: CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem? = null

    private val binding = ItemPoiListBinding.bind(itemView)

    init {
        binding.tvMessage.apply {
            linksClickable = false
            movementMethod = LinkClickMovement(onLinkClick)
            // Caps the bubble at three quarters of the screen width, e.g. a 1080 px wide screen
            // gives 810 px.
            maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
        }
    }

    override fun bind(item: CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem, payloads: List<Any?>?) {
        super.bind(item, payloads)

        boundItem = item

        binding.tvMessage.text = item.getNotSupportedContent().placeHolder
        // Grouped messages get the grouped bubble drawable and the rest get the ungrouped one; it
        // is set on every bind because holders are reused.
        binding.tvMessage.setBackgroundResource(
                if (item.isGrouped) {
                    R.drawable.others_message_backgound
                } else R.drawable.others_message_backgound_ungrouped
        )
    }

}
