/*
 * A settings-style row with a title, a tinted icon and an optional switch, which appears only when
 * onCheckedChange is given. Both callbacks are captured by the factory and passed to
 * OptionViewHolder at construction, not at bind, while bind reads the title, icon, colours and
 * checked state from the item.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.databinding.SwitchRowBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

class OptionItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val checked: Boolean = false,
    @ColorRes val textColorRes: Int = R.color.white_opacity_87,
    @ColorRes val iconTintRes: Int = R.color.white,
    private val onCheckedChange: ((Boolean) -> Unit)? = null,
    private val onClick: () -> Unit
) : ListItem() {

    override val itemViewType = R.layout.switch_row

    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> {
        return {
            OptionViewHolder(
                onClick,
                onCheckedChange,
                SwitchRowBinding.inflate(LayoutInflater.from(it.context), it, false)
            ) as BoundViewHolder<ListItem>
        }
    }
}
