/*
 * Shows a titled message row with tappable links and an optional background.
 */
package settings.rows

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import app.databinding.SettingMessageRowBinding
import app.theme.inflateBinding
import app.theme.setVisible
import settings.item.MessageItem

internal class MessageRowViewHolder(parent: ViewGroup) :
    BaseSettingViewHolder<MessageItem, SettingMessageRowBinding>(
        parent.inflateBinding(SettingMessageRowBinding::inflate)
    ) {
    private var item: MessageItem? = null

    init {
        // LinkMovementMethod lets link spans in the message text respond to taps.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bind(item: MessageItem) {
        this.item = item
        // A null backgroundRes leaves the view's current background unchanged.
        item.backgroundRes?.let {
            itemView.setBackgroundResource(it)
        }
        // The message view is hidden when there is no message.
        binding.tvMessage.setVisible(item.message != null)
        binding.tvMessage.text = item.message
        binding.text2.text = item.title
    }

}
