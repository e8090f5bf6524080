/*
 * Renders a titled horizontal row of POI previews inside the vertical listing. Each bind wraps the
 * row's entities as PoiListItem.Poi and replaces the nested adapter's whole contents, and the
 * click callback is passed straight to that adapter. The pool passed in by the caller lets nested
 * item views be reused across rows.
 */
package discover

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.listing.ExploreListingState
import ir.obredex.R
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.utils.OrientationAwareRecyclerView
import J7.PoiListItem
import J7.PoiListAdapter

class PoiListViewHolder(
  vg: ViewGroup,
  viewPool: RecyclerView.RecycledViewPool,
  onPoiClick: ((entity: PoiEntity.Preview) -> Unit)?
) :
  DiscoverViewHolder<ExploreListingState.RowPoiList>(
    vg, R.layout.explore_separate_row_poi_list
  ) {

  private val titleView: TextView = itemView.findViewById(R.id.tv_title)
  private val poiRecyclerView: OrientationAwareRecyclerView = itemView.findViewById(R.id.rv_poi_list)

  private val poiAdapter = PoiListAdapter(onPoiClick)

  init {
    poiRecyclerView.adapter = poiAdapter
    poiRecyclerView.layoutManager =
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)
    // Horizontal drags in this row are not forwarded as nested scrolling to the outer list.
    poiRecyclerView.isNestedScrollingEnabled = false
    // Sharing one pool across rows avoids inflating new item views for every row that scrolls in.
    poiRecyclerView.setRecycledViewPool(viewPool)
  }

  override fun bind(
    listingPoiList: ExploreListingState.RowPoiList,
    payloads: List<Any>?
  ) {
    poiAdapter.replaceItems(listingPoiList.poiList.map { PoiListItem.Poi(it) })
    titleView.setText(listingPoiList.title)
  }
}
