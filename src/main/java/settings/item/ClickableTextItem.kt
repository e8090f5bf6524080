package settings.item

import androidx.annotation.DrawableRes

data class ClickableTextItem(
    val text: String,
    val onClick: CallbackHolder<Unit>,
    @DrawableRes val iconRes: Int,
) : BaseItem {
    override val id = text
}
