/*
 * Shows an add-home or add-work shortcut icon and reports clicks with the last bound item.
 */
package savedplaces.ui

import android.view.ViewGroup
import android.widget.ImageView

internal class FavoriteAddViewHolder(
    parent: ViewGroup,
    private val onFavoriteAddClick: (ShortcutAddFavoriteItem) -> Unit
) : BaseViewHolder<ShortcutAddFavoriteItem>(parent, R.layout.shortcut_poi_list_item) {

    /**
     * Set in bind and read by the click listener, so a click before the first bind would throw.
     */
    private lateinit var item: ShortcutAddFavoriteItem

    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)

    init {
        itemView.setOnClickListener { onFavoriteAddClick(item) }
    }

    override fun bind(item: ShortcutAddFavoriteItem) {
        this.item = item

        // Kind 0 picks the home-add icon and kind 1 the work-add icon. Any other kind throws while
        // binding.
        val icon = when (item.kind) {
            0 -> R.drawable.ic_saved_type_home_add
            1 -> R.drawable.ic_saved_type_work_add
            else -> throw IllegalStateException("We don't support non work/home add favorites at this time")
        }

        iconView.setImageResource(icon)
    }
}
