package settings.item

import androidx.annotation.DrawableRes

/**
 * A text-only row; links in [message] can be tapped.
 */
data class MessageItem(
    val title: CharSequence,
    val message: CharSequence? = null,
    @DrawableRes val backgroundRes: Int? = null,
) : BaseItem {
    override val id = title
}
