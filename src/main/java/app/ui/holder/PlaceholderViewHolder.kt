/*
 * Shows the user's own unsupported message as its placeholder text in the text-with-time layout,
 * using own-message bubble drawables. Link taps go through LinkClickMovement to onLinkClick, which
 * is set once in init rather than on each bind.
 */
package app.ui.holder

import android.util.DisplayMetrics
import android.view.ViewGroup
import app.R
import app.commune.item.CommuneListItem
import app.databinding.ItemTextWithTimeBinding
import app.theme.LinkClickMovement

class PlaceholderViewHolder(parent: ViewGroup,
                            onLinkClick: (String) -> Unit) :
        BaseItemViewHolder<CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem>(parent, R.layout.item_text_with_time) {

    private val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics

    private var boundItem: CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem? = null

    private val binding = ItemTextWithTimeBinding.bind(itemView)

    init {
        binding.tvMessage.apply {
            linksClickable = false
            movementMethod = LinkClickMovement(onLinkClick)
            // The width cap is three quarters of the screen, e.g. a 1440 px wide screen gives 1080
            // px; toInt truncates any fraction.
            maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
        }
    }

    override fun bind(item: CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem, payloads: List<Any?>?) {
        super.bind(item, payloads)

        boundItem = item

        binding.tvMessage.text = item.getNotSupportedContent().placeHolder
        // The background is reset on each bind because a recycled holder may still carry the
        // previous item's drawable.
        binding.tvMessage.setBackgroundResource(
                if (item.isGrouped) {
                    R.drawable.own_message_backgound
                } else R.drawable.own_message_backgound_ungrouped
        )
    }

}
