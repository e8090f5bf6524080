package settings.item

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

/**
 * A row that opens another page: title, an optional description, icon (tinted with a theme
 * attribute) and badge.
 */
data class NestedItem(
    val title: String,
    val description: String? = null,
    val listener: CallbackHolder<Unit>,
    @DrawableRes val icon: Int? = null,
    @AttrRes val iconColor: Int? = null,
    val badgeText: String? = null,
) : BaseItem {
    val onClick: CallbackHolder<Unit> = listener
    val iconRes: Int? = icon
    val tint: Int? = iconColor

    override val id = title
}
