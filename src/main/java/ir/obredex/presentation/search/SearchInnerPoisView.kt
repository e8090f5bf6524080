/*
 * Shows one tappable row for each inner point of interest of a main search result and passes row
 * taps to a listener that the caller sets. Each call clears the earlier rows first, so only the
 * latest result is shown. When the inner list is null, the view is hidden and left empty.
 */
package ir.obredex.presentation.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ir.obredex.R
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SearchPoiEntity
import app.theme.inflateView
import app.theme.loadImage

class SearchInnerPoisView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    /**
     * While this is null, taps on rows do nothing.
     */
    var onPoiClickListener: ((SearchInnerPoiItemEntity) -> Unit)? = null

    fun showInnerPois(mainPoi: SearchPoiEntity) {
        removeAllViews()

        val innerPois = mainPoi.innerPois?.items
        visibility = if (innerPois != null) VISIBLE else GONE

        if (innerPois == null) return

        innerPois.forEachIndexed { index, poi ->
            val view = inflateView(R.layout.search_inner_poi_item, false)
            // All rows come from the same layout, so each one gets its own generated id.
            view.id = View.generateViewId()

            val poiTitleTv = view.findViewById<TextView>(R.id.tvInnerPoiTitle)
            poiTitleTv.text = poi.title

            // The last item gets no divider below it
            val divider = view.findViewById<View>(R.id.divider)
            // With three items, lastIndex is 2, so rows 0 and 1 show a divider.
            divider.visibility = if (index < innerPois.lastIndex) VISIBLE else GONE

            val poiImage = view.findViewById<ImageView>(R.id.iv_icon)
            poiImage.loadImage(poi.icon)

            view.setOnClickListener {
                // Each click lambda captures its own poi, so the listener receives the row that
                // was tapped.
                onPoiClickListener?.invoke(poi)
            }

            addView(view)
        }
    }
}
