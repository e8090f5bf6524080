/*
 * Shows a home or work favorite icon and reports clicks with the last bound favorite.
 */
package savedplaces.ui

import android.view.ViewGroup
import android.widget.ImageView

internal class FavoriteViewHolder(parent: ViewGroup, private val onPoiBundleClicked: (ShortcutFavoriteItem) -> Unit) :
    BaseViewHolder<ShortcutFavoriteItem>(parent, R.layout.shortcut_favorite_list_item) {

    /**
     * Assigned by bind and read by the listener; a click before bind would throw.
     */
    private lateinit var item: ShortcutFavoriteItem

    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)

    init {
        itemView.setOnClickListener { onPoiBundleClicked(item) }
    }

    override fun bind(item: ShortcutFavoriteItem) {
        this.item = item

        // A locationType of 0 maps to the home icon and 1 to the work icon. Other values throw
        // during binding.
        val icon = when (item.locationType) {
            0 -> R.drawable.ic_saved_type_home
            1 -> R.drawable.ic_saved_type_work
            else -> throw IllegalStateException("We don't support non work/home favorites at this time")
        }

        iconView.setImageResource(icon)
    }
}
