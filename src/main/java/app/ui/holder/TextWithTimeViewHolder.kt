/*
 * Shows the user's own text message with its creation time, using own-message bubble drawables.
 * onLinkClick may be null and is passed as is to LinkClickMovement, which is set once in init.
 */
package app.ui.holder

import android.util.DisplayMetrics
import android.view.ViewGroup
import app.R
import app.commune.item.CommuneListItem
import app.databinding.ItemTextWithTimeBinding
import app.theme.LinkClickMovement

class TextWithTimeViewHolder(parent: ViewGroup,
                             onLinkClick: ((String) -> Unit)?) :
        BaseItemViewHolder<CommuneListItem.CommuneMessageItem.OwnTextMessageItem>(parent, R.layout.item_text_with_time) {

    private val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics

    private var boundItem: CommuneListItem.CommuneMessageItem.OwnTextMessageItem? = null

    private val binding = ItemTextWithTimeBinding.bind(itemView)

    init {
        binding.tvMessage.apply {
            linksClickable = false
            movementMethod = LinkClickMovement(onLinkClick)
            // Limits the width to 75% of the screen pixels, so a 720 px screen gives 540 px.
            maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
        }
    }

    override fun bind(item: CommuneListItem.CommuneMessageItem.OwnTextMessageItem, payloads: List<Any?>?) {
        super.bind(item, payloads)

        boundItem = item

        binding.tvMessage.text = item.getTextContent().text
        // The grouped flag picks between the grouped and ungrouped own-message drawables on every
        // bind.
        binding.tvMessage.setBackgroundResource(
                if (item.isGrouped) {
                    R.drawable.own_message_backgound
                } else R.drawable.own_message_backgound_ungrouped
        )
        // createdTime is shown as given, with no formatting here.
        binding.tvTime.text = item.messageEntity.createdTime
    }

}
