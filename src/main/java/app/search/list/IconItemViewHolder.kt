/*
 * Renders one shortcut bundle entry as an icon and a title, choosing what to show by the concrete
 * shortcut type. Taps on the row go to the supplied callback with the item that was last bound.
 */
package app.search.list

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.search.item.SearchBundleItem
import app.theme.loadImage
import ir.obredex.R
import savedplaces.ui.BlankShortcutItem
import savedplaces.ui.BundleShortcutItem

class IconItemViewHolder(
    itemClick: (SearchBundleItem) -> Unit,
    parent: ViewGroup
) :
    ResourceRowHolder<SearchBundleItem>(
        parent,
        R.layout.item_search_icon_item
    ) {
    private val iconIv = itemView.findViewById<ImageView>(R.id.iv_imag)
    private val titleView = itemView.findViewById<TextView>(R.id.tv_title_text)
    /**
     * Set on every bind and read by the click handler, so a tap before the first bind would throw
     * because the lateinit is still uninitialized.
     */
    private lateinit var item: SearchBundleItem

    init {
        itemView.setOnClickListener {
            itemClick(item)
        }
    }

    override fun bind(item: SearchBundleItem) {
        this.item = item
        super.bind(item)
        val baseItem = item.shortcutItem
        // A bundle shortcut shows its own icon and title. A blank shortcut shows the fixed
        // add-place drawable and string. Any other type leaves both views as they were last set.
        when(baseItem)  {
            is BundleShortcutItem -> {
                iconIv.loadImage(baseItem.icon)
                titleView.text = baseItem.title
            }

            is BlankShortcutItem -> {
                iconIv.setImageResource(R.drawable.ic_search_dlg_saved_addplace)
                titleView.setText(R.string.title_view_save_place)
            }
            else -> {}
        }
    }
}
