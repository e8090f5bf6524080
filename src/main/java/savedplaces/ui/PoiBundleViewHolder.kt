/*
 * Shows a bundle shortcut's name and remote icon and reports clicks with the last bound bundle.
 */
package savedplaces.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.geometry.DensityConverter
import app.theme.loadImage

internal class PoiBundleViewHolder(parent: ViewGroup, private val onPoiBundleClicked: (BundleShortcutItem) -> Unit) :
    BaseViewHolder<BundleShortcutItem>(parent, R.layout.poi_list_item) {

    /**
     * The click listener is set once in init and always reads this field, so it follows rebinds.
     */
    private lateinit var item: BundleShortcutItem

    private val nameView: TextView = itemView.findViewById(R.id.tv_name)
    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)

    init {
        itemView.setOnClickListener {
            onPoiBundleClicked(item)
        }
    }

    override fun bind(item: BundleShortcutItem) {
        this.item = item
        nameView.text = item.displayName
        // Converts 4 dp to pixels on every bind and applies it as even padding around the loaded
        // icon.
        val padding = DensityConverter.dpToPx(4)
        iconView.setPadding(padding, padding, padding, padding)
        iconView.loadImage(item.symbolIcon)
    }
}
