/*
 * Shows a mixed list of contribution rows, using one holder class for each PoiListItem subtype.
 * submitList replaces the whole list by diffing it against the current rows, and setSelectedById
 * flips the selection of one row. getItemViewType turns each item into a number, and
 * onCreateViewHolder turns that number into a holder, so the two must stay in step. Each holder
 * gets the callback values as they are when it is created, so callbacks should be set before the
 * first rows appear.
 */
package app.contribute

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import badge.InlineIcon
import ir.obredex.domain.entity.poi.PoiEntity

class PoiAdapter : RecyclerView.Adapter<PoiRowViewHolder>() {
    /**
     * These are the rows in display order, which getItemCount, getItemViewType and
     * onBindViewHolder all index into. Only submitList replaces them.
     */
    private val items = ArrayList<PoiListItem>()

    /**
     * Every callback starts as a no-op. A holder copies the function value when it is created, so
     * assigning a new lambda later does not reach holders that already exist.
     */
    var onHeaderClicked: (PoiListItem.HeaderItem) -> Unit = {}
    var onRatingChanged: (PoiListItem.RatingItem, Float) -> Unit = { _, _ -> }
    var onPoiScoreChanged: (PoiListItem.PoiItem, Float) -> Unit = { _, _ -> }
    var onPreviewClick: (PoiEntity.Preview) -> Unit = {}
    var onItemSelected: (PoiListItem.Selectable) -> Unit = {}
    var onQuestionAnswered: (PoiListItem.ContributeItem, String) -> Unit = { _, _ -> }
    var onPreviewAction: (PoiEntity.Preview) -> Unit = {}
    var onPreviewComment: (PoiEntity.Preview, String?) -> Unit = { _, _ -> }
    var onQuestionChecked: (PoiListItem.QuestionTextItem, Boolean) -> Unit = { _, _ -> }
    var onPreviewOptionSelected: (PoiEntity.Preview, InlineIcon) -> Unit = { _, _ -> }
    /**
     * This pool is created on first use and handed only to PreviewViewHolder instances, so they
     * all share it. ReviewViewHolder instances share the separate pool below.
     */
    private val sharedViewPool by lazy { RecyclerView.RecycledViewPool() }
    private val secondaryViewPool by lazy { RecyclerView.RecycledViewPool() }

    /** Header rows ("regular items") report their clicks here. */
    fun setOnRegularItemClick(listener: (PoiListItem.HeaderItem) -> Unit) {
        onHeaderClicked = listener
    }

    /**
     * Mutates the first Selectable row whose id matches and redraws only that position, and does
     * nothing if no row matches. submitList copies item references, so the caller's list sees the
     * change too.
     */
    fun setSelectedById(id: String, selected: Boolean) {
        items.forEachIndexed { index, item ->
            if (item is PoiListItem.Selectable && item.id == id) {
                item.isSelected = selected
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Every constant that getItemViewType returns needs a branch here, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiRowViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> PoiRowViewHolder.RegularItemViewHolder(parent, onHeaderClicked)

            VIEW_TYPE_REVIEWED_POI -> PoiRowViewHolder.ReviewViewHolder(
                parent,
                onPreviewClick,
                onRatingChanged,
                onItemSelected,
                onPreviewOptionSelected,
                secondaryViewPool
            )

            VIEW_TYPE_POI -> PoiRowViewHolder.PreviewViewHolder(
                parent,
                onPreviewClick,
                onPoiScoreChanged,
                onItemSelected,
                onPreviewOptionSelected,
                sharedViewPool
            )

            VIEW_TYPE_CONTRIBUTE_QUESTION -> PoiRowViewHolder.QuestionViewHolder(
                parent,
                onItemSelected,
                onQuestionAnswered
            )

            VIEW_TYPE_EDIT_PREVIEW -> PoiRowViewHolder.AddImageViewHolder(
                parent,
                onPreviewClick,
                onPreviewAction,
                onItemSelected,
                onPreviewOptionSelected
            )

            VIEW_TYPE_PREVIEW_COMMENT -> PoiRowViewHolder.EditPoiViewHolder(
                parent,
                onPreviewClick,
                onPreviewComment,
                onItemSelected,
                onPreviewOptionSelected
            )

            VIEW_TYPE_PREVIEW_YESNO -> PoiRowViewHolder.YesNoViewHolder(
                parent,
                onPreviewClick,
                onItemSelected,
                onQuestionChecked
            )

            VIEW_TYPE_PREVIEW_RATING -> PoiRowViewHolder.SimpleRatingViewHolder(
                parent,
                onPreviewClick,
                onItemSelected,
                onPreviewOptionSelected
            )

            VIEW_TYPE_SEPARATOR -> PoiRowViewHolder.EmptyViewHolder(parent)
            else -> throw IllegalStateException("Unknown type")
        }
    }

    override fun onBindViewHolder(holder: PoiRowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The diff must be computed before items is cleared, because the callback reads the old rows
     * through this same list. Dispatching then sends fine-grained insert, remove, move and change
     * notifications rather than a full refresh.
     */
    fun submitList(updatedList: List<PoiListItem>) {
        val diffResult = DiffUtil.calculateDiff(ContributeDiffCallback(items, updatedList))
        items.clear()
        items.addAll(updatedList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The when is exhaustive over the sealed subtypes, so a new subtype fails to compile until it
     * gets a type here. The pairings do not follow the names: QuestionItem maps to the comment
     * type, QuestionTextItem to yes/no, and PreviewActionItem to rating.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PoiListItem.HeaderItem -> VIEW_TYPE_HEADER
            is PoiListItem.PoiItem -> VIEW_TYPE_POI
            is PoiListItem.SeparatorItem -> VIEW_TYPE_SEPARATOR
            is PoiListItem.RatingItem -> VIEW_TYPE_REVIEWED_POI
            is PoiListItem.ContributeItem -> VIEW_TYPE_CONTRIBUTE_QUESTION
            is PoiListItem.PreviewItem -> VIEW_TYPE_EDIT_PREVIEW
            is PoiListItem.QuestionItem -> VIEW_TYPE_PREVIEW_COMMENT
            is PoiListItem.QuestionTextItem -> VIEW_TYPE_PREVIEW_YESNO
            is PoiListItem.PreviewActionItem -> VIEW_TYPE_PREVIEW_RATING
        }
    }

    private companion object {
        /**
         * Only distinctness matters, since each number just links a branch above to one in
         * onCreateViewHolder.
         */
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_SEPARATOR = 2
        const val VIEW_TYPE_REVIEWED_POI = 3
        const val VIEW_TYPE_POI = 4
        const val VIEW_TYPE_CONTRIBUTE_QUESTION = 5
        const val VIEW_TYPE_EDIT_PREVIEW = 6
        const val VIEW_TYPE_PREVIEW_COMMENT = 7
        const val VIEW_TYPE_PREVIEW_YESNO = 8
        const val VIEW_TYPE_PREVIEW_RATING = 9
    }

}
