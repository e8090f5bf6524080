/*
 * Holds an advert banner row, inflated against the parent without attaching it, and narrows the
 * row to 83 percent of the screen width.
 */
package app.searchbundle

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import ir.obredex.databinding.RowAdvertBannerBinding

class AdvertBannerViewHolder(parent: ViewGroup, displayMetrics: DisplayMetrics) :
    SearchItemViewHolder(
        RowAdvertBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) {

    init {
        with(itemView.layoutParams) {
            width = (displayMetrics.widthPixels * 0.83).toInt()
        }
    }
}
