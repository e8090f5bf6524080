/*
 * Displays one POI preview as a tile with its first image or a coloured placeholder, and reports
 * taps on the tile with the POI that is currently bound.
 */
package J7

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.theme.getThemeColor
import app.theme.inflateView
import app.theme.loadImage
import app.theme.setVisible
import ir.obredex.domain.entity.poi.PoiEntity

internal class PoiViewHolder(viewGroup: ViewGroup, private val onPoiClick: ((PoiEntity.Preview) -> Unit)?) :
        RecyclerView.ViewHolder(viewGroup.inflateView(R.layout.item_explore_poi, false)) {

    private val imageView: ImageView = itemView.findViewById(R.id.imageview_explore_poi)
    private val noImageView: ImageView = itemView.findViewById(R.id.imageview_no_image)
    private val nameView: TextView = itemView.findViewById(R.id.textview_explore_poi_name)
    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.layout_explore_poi_root)
    /**
     * Set by bind; a tap before the first bind would fail when reading it.
     */
    private lateinit var showingPoi: PoiEntity.Preview

    init {
        // Registered once; it reads showingPoi at tap time, so a reused holder reports the latest
        // POI bound.
        rootLayout.setOnClickListener { view ->
            onPoiClick?.invoke(showingPoi)
        }
    }

    fun bind(poi: PoiEntity.Preview) {
        this.showingPoi = poi
        // Both branches set the image and noImageView's visibility, because a recycled holder
        // keeps whatever the last POI left there.
        if (!poi.images.isNullOrEmpty()) {
            imageView.loadImage(poi.images!![0].preview, R.drawable.ic_pin_dot, centerCrop = true, crossFade = true)
            noImageView.setVisible(false)
        } else {
            val placeholderBlue = itemView.context.getThemeColor(R.attr.colorPrimaryLight)
            imageView.setImageDrawable(ColorDrawable(placeholderBlue))
            noImageView.setVisible(true)
        }
        nameView.text = poi.name
    }
}
