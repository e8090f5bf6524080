/*
 * Binds a bundle shortcut row, showing the bundle's image and display name, and reports taps on
 * the image to the listener it was given. The click handler set in init reads the lateinit bundle
 * that bindBundle stores, so bindBundle must run before the first tap or the read throws.
 */
package app.explore.feed

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.theme.inflateView
import app.theme.loadImage
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundleShortcutViewHolder(
    viewGroup: ViewGroup,
    private val onShortcutClickListener: (BundleShortcutEntity) -> Unit
) : RecyclerView.ViewHolder(viewGroup.inflateView(R.layout.item_bundle_shortcut, false)) {

    private lateinit var showingBundle: BundleShortcutEntity
    private val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    private val placeholder = ColorDrawable(
        ContextCompat.getColor(itemView.context, R.color.secondary_background)
    )

    init {
        ivImage.setOnClickListener {
            onShortcutClickListener.invoke(showingBundle)
        }
    }

    fun bindBundle(bundle: BundleShortcutEntity) {
        this.showingBundle = bundle
        // The non-null assertion means every bound bundle must carry an image; a null image throws
        // here, before the title is set.
        ivImage.loadImage(bundle.image!!, placeholder = placeholder)
        title.text = bundle.displayName
    }
}
