/*
 * Shows another participant's text message together with an optional horizontal list of place
 * previews. The nested RecyclerView, its adapter and the three click callbacks are wired once in
 * init. Each bind looks for a place-list option in the message, shows or hides the list, then
 * fills the text, bubble background and time.
 */
package app.ui.holder

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.commune.item.CommuneListItem
import app.databinding.ItemPoiListBinding
import app.theme.LinkClickMovement
import app.theme.hide
import app.theme.show
import ir.obredex.domain.entity.commune.CommuneOptionEntity
import ir.obredex.domain.entity.poi.PoiEntity
import poi.list.PoiItemDecoration
import poi.list.PoiListAdapter

class PoiListViewHolder(
    parent: ViewGroup,
    onPoiClick: (PoiEntity.Preview) -> Unit,
    onPoiCallClick: (PoiEntity.Preview) -> Unit,
    onPoiNavigateClick: (PoiEntity.Preview) -> Unit,
    onLinkClick: ((String) -> Unit)?
) : BaseItemViewHolder<CommuneListItem.CommuneMessageItem.OtherTextMessageItem>(
    parent,
    R.layout.item_poi_list
) {
    private val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics

    private val binding = ItemPoiListBinding.bind(itemView)

    private val poiAdapter = PoiListAdapter()

    private var boundItem: CommuneListItem.CommuneMessageItem.OtherTextMessageItem? = null
    private val layoutManager =
        LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

    init {
        val context = binding.root.context
        poiAdapter.onPoiClick = onPoiClick
        poiAdapter.onPoiCallClick = onPoiCallClick
        poiAdapter.onPoiNavigateClick = onPoiNavigateClick
        binding.rvPoiList.adapter = poiAdapter
        binding.rvPoiList.layoutManager = layoutManager
        // Added here only once; calling addItemDecoration in bind would stack another decoration
        // each time the holder is reused.
        binding.rvPoiList.addItemDecoration(PoiItemDecoration(context))

        binding.tvMessage.apply {
            linksClickable = false
            movementMethod = LinkClickMovement(onLinkClick)
            maxWidth = (displayMetrics.widthPixels * 0.75f).toInt()
        }
    }

    override fun bind(
        item: CommuneListItem.CommuneMessageItem.OtherTextMessageItem,
        payloads: List<Any?>?
    ) {
        super.bind(item, payloads)

        boundItem = item
        // Takes the first PoiList option whose pois are non-null and non-empty; null options or no
        // such option give an empty list. The cast holds because find matched only PoiList values.
        val pois =
            item.messageEntity.options?.find { it is CommuneOptionEntity.PoiList && !it.pois.isNullOrEmpty() }
                ?.let {
                    (it as CommuneOptionEntity.PoiList).pois
                } ?: emptyList()
        // The adapter is updated only when there are places. With none, the list is hidden and
        // keeps its previous items.
        if (pois.isNotEmpty()) {
            binding.rvPoiList.show()
            poiAdapter.updatePois(pois)
        } else binding.rvPoiList.hide(false)

        binding.tvMessage.text = item.getTextContent().text
        binding.tvMessage.setBackgroundResource(
            if (item.isGrouped) {
                R.drawable.others_message_backgound
            } else R.drawable.others_message_backgound_ungrouped
        )
        binding.tvTime.text = item.messageEntity.createdTime
    }
}
