package searchbundle

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressBinding
import app.searchbundle.AdvertBannerViewHolder
import app.searchbundle.BundleAdvertBannerItem
import app.searchbundle.BundleDetailItem
import app.searchbundle.PassageDetailViewHolder
import app.searchbundle.BundleDetailViewHolder
import app.searchbundle.LoadMoreItem
import app.searchbundle.PassageDetailItem
import app.searchbundle.SearchItem
import app.searchbundle.SearchItemViewHolder

/**
 * The cards of the bundle result strip over the map: places, passages and adverts, and a loading
 * card at the end while the server has another page.
 */
class SearchResultsAdapter(
    private val displayMetrics: DisplayMetrics,
    private val passageListener: PassageDetailViewHolder.BundleDetailListener,
    private val placeListener: BundleDetailViewHolder.BundleDetailListener
) : RecyclerView.Adapter<SearchItemViewHolder>() {

    private val items = mutableListOf<SearchItem>()

    /**
     * The view model sends the whole list each time: a first page replaces the cards, a further
     * page keeps the cards shown and adds its own after them.
     */
    fun submitItems(newItems: List<SearchItem>, isFirstPage: Boolean) {
        val shown = items.size
        items.clear()
        items.addAll(newItems)
        if (isFirstPage || newItems.size < shown) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, shown)
            notifyItemRangeInserted(shown, newItems.size - shown)
        }
    }

    /**
     * Positions outside the list are skipped.
     */
    fun itemsInRange(range: IntRange): List<SearchItem> = range.filter { it in items.indices }.map { items[it] }

    /**
     * The loading card is always the last one, shown only while another page follows.
     */
    fun isLastItemPosition(position: Int): Boolean = items.getOrNull(position) == LoadMoreItem

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is BundleDetailItem -> TYPE_PLACE
        is PassageDetailItem -> TYPE_PASSAGE
        is BundleAdvertBannerItem -> TYPE_ADVERT
        LoadMoreItem -> TYPE_LOAD_MORE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder = when (viewType) {
        TYPE_PLACE -> BundleDetailViewHolder(parent, displayMetrics, placeListener)
        TYPE_PASSAGE -> PassageDetailViewHolder(parent, displayMetrics, passageListener)
        TYPE_ADVERT -> AdvertBannerViewHolder(parent, displayMetrics)
        else -> LoadMoreViewHolder(ProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * A spinner as wide as its content.
     */
    private class LoadMoreViewHolder(binding: ProgressBinding) : SearchItemViewHolder(binding) {
        init {
            itemView.layoutParams = itemView.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    private companion object {
        const val TYPE_PLACE = 1
        const val TYPE_PASSAGE = 2
        const val TYPE_ADVERT = 3
        const val TYPE_LOAD_MORE = 4
    }
}
