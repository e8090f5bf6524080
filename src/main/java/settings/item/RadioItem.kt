package settings.item

import androidx.annotation.DrawableRes

/**
 * A radio row; an icon shows an action button beside it that runs [actionHolder].
 */
data class RadioItem(
    val title: String,
    val description: String?,
    val checked: Boolean,
    val checkedChangeHolder: CallbackHolder<Boolean>,
    @DrawableRes val iconRes: Int? = null,
    val actionHolder: CallbackHolder<Unit>? = null,
) : BaseItem {
    override val id = title
}
