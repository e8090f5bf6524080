package settings.item

import androidx.annotation.DrawableRes

/**
 * A selectable row of a single-choice menu; [checked] marks the current choice.
 */
data class MenuItemData(
    override val id: Int,
    val title: String,
    val checked: Boolean,
    val callback: CallbackHolder<Unit>,
    @DrawableRes val icon: Int? = null,
) : BaseItem
