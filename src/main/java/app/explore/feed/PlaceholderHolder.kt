/*
 * Shows an EmptyItem using the poi_placeholder layout, adding no binding.
 */
package app.explore.feed

import android.view.ViewGroup
import app.R
import explore.feed.EmptyItem

class PlaceholderHolder(vg: ViewGroup) : BaseHolder<EmptyItem>(vg, R.layout.poi_placeholder)
