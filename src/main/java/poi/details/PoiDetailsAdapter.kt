/*
 * Feeds a RecyclerView with the sections of a place's details sheet, mapping each PoiListItem
 * subtype to a numeric view type and then to a view holder built around a custom view or a view
 * binding. Callers must assign the lateinit listeners before holders are created, because
 * onCreateViewHolder reads them and reading an unset one throws. Partial refreshes travel as
 * payload pairs of a string key and a value: notifySummaryLoaded and
 * notifyReviewLikeDislikeChanged post them to every row. The three-argument onBindViewHolder lets
 * the summary and reviews holders handle those payloads without a full bind. The adapter also
 * keeps a reference to the tabs row's TabLayout while that row is bound, and drops it when the row
 * is recycled or the adapter is detached.
 */
package poi.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PoiFieldBinding
import app.databinding.PoiImagesBinding
import app.databinding.PoiRecommendBinding
import app.databinding.RecyclerList3Binding
import app.poi.details.ShowingPoiDetails
import app.util.BaladLogger
import app.util.nullIfEmpty
import com.google.android.material.tabs.TabLayout
import badge.InlineIcon
import ir.obredex.R
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiFieldEntity
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsChartView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsFacilitiesView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsReviewsView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsSubmitReviewView
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDynamicQuestionView
import ir.obredex.presentation.poi.bottomsheet.sections.PtPoiScheduleView
import ir.obredex.presentation.poi.questionanswer.PoiQuestionAnswerView
import poi.details2.PoiHeaderView
import poi.details2.PoiRatingView
import poi.details2.PoiWorkingHoursView

class PoiDetailsAdapter(
    private val baladLogger: BaladLogger
) : ListAdapter<PoiListItem, BaseItemViewHolder<out PoiListItem>>(
    PoiItemDiffCallback()), PoiTabListenerProvider {

    companion object {}

    /**
     * These three, together with the listeners declared further down from
     * onSubmitReviewClickListener on, are handed to PoiReviewsViewHolder when view type 14 is
     * created.
     */
    lateinit var onDislikeReviewClickListener: (RaldaTia) -> Unit
    lateinit var onUserProfileClickListener: (ProfileSummaryEntity) -> Unit
    lateinit var onClickOpenAllReviewsOfSource: (String, String) -> Unit

    /**
     * Both are passed to PoiRecommendViewHolder for view type 15.
     */
    lateinit var itemClickListener: (PoiRecommendEntity) -> Unit
    lateinit var poiBadgeClickListener: (PoiRecommendEntity?, InlineIcon) -> Unit

    /**
     * All three are passed to WelriLinViewHolder for view type 10.
     */
    lateinit var onWelriLinBarClickListener: () -> Unit
    lateinit var onWelriLinDropDownOpened: () -> Unit
    lateinit var onWelriLinPageChanged: () -> Unit

    /**
     * Fulfils PoiTabListenerProvider and is handed to PoiTabsViewHolder when the tabs row (type 7)
     * is created.
     */
    override lateinit var onTabSelectedListener: ((String) -> Unit)

    /**
     * Set when the tabs row is created or bound. Cleared in onViewRecycled and
     * onDetachedFromRecyclerView, so it is null while no tabs holder is attached.
     */
    private var tabLayout: TabLayout? = null

    /**
     * Counts calls to notifySummaryLoaded. Every bind of a PoiSummaryViewHolder passes it to
     * advanceStep, so a holder bound later still gets the latest count, e.g. 2 after two calls.
     */
    private var summaryLoadCount = 0
    fun notifySummaryLoaded() {
        // The increment happens before the notify, so the payload and any bind it triggers both
        // see the new count. All rows receive the payload, but only PoiSummaryViewHolder stops on
        // the "new_summary_loaded" key; other rows go on to a normal bind.
        summaryLoadCount++
        notifyItemRangeChanged(0, itemCount, createPayload("new_summary_loaded", summaryLoadCount))
    }

    /**
     * The payload bind matches keys by string equality, so the keys used here must stay identical
     * to the ones checked there.
     */
    private fun createPayload(key: String, value: Any): Pair<String, Any> = Pair(key, value)

    /**
     * Every row gets this payload. Only PoiReviewsViewHolder takes the ShowingPoiDetails and
     * returns early; the other rows are rebound with the payload list.
     */
    fun notifyReviewLikeDislikeChanged(showingPoiDetails: ShowingPoiDetails) {
        val key = "review_like_dislike_changed"
        notifyItemRangeChanged(0, itemCount, createPayload(key, showingPoiDetails))
    }

    lateinit var onImageClickedListener: (Int) -> Unit
    lateinit var onImagePickerClicked: () -> Unit
    lateinit var onPoiDetailsRowItemClickListener: ((PoiFieldEntity) -> Unit)
    lateinit var ptMoreClickListener: () -> Unit
    lateinit var onRouteFeatureClicked: (String) -> Unit
    lateinit var destinationAreaClicked: () -> Unit
    lateinit var onShowMoreClickedListener: (() -> Unit)
    lateinit var onSubmitAnswerClickedListener: (String, String) -> Unit

    lateinit var onSubmitQuestionClickListener: (String) -> Unit
    lateinit var onSubmitAnswerClickListener: (PoiQuestionEntity) -> Unit
    lateinit var onSeeQuestionsClickListener: (String) -> Unit
    lateinit var onSeeQuestionDetailClicked: (PoiQuestionEntity) -> Unit

    lateinit var onSubmitReviewClickListener: (Float) -> Unit
    lateinit var onShowAllReviewsClickListener: () -> Unit
    lateinit var onAddCommentClickListener: (rate: Float) -> Unit
    lateinit var onImageClickListener: (images: List<ImageEntity>, index: Int) -> Unit
    lateinit var onDeleteClickListener: (RaldaTia) -> Unit
    lateinit var onLikeReviewClickListener: (RaldaTia) -> Unit

    /**
     * Linear scan of the current list that returns the position of the first PoiAnchorItem with an
     * equal anchorId, or -1 when none matches or the list is empty. Example: [destination item,
     * anchor "reviews"] with "reviews" gives 1.
     */
    fun indexOfAnchor(anchorId: String): Int {
        currentList.forEachIndexed { index, item ->
            when (item) {
                is PoiAnchorItem -> {
                    if (item.anchorId == anchorId) {
                        return index
                    }
                }
                else -> {}
            }
        }
        return -1
    }

    fun submitItems(newItems: List<PoiListItem>, commitCallback: () -> Unit) {
        // ListAdapter runs the callback once the diff is applied and currentList holds newItems,
        // so indexOfAnchor called from it searches the new list.
        submitList(newItems) { commitCallback() }
    }

    override fun getItemCount() = currentList.size

    // View types are plain numbers, matched again in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        // This `when` has no else branch, so PoiListItem is sealed and the compiler demands a
        // branch for every subtype. A new subtype needs a number here and a matching branch in
        // onCreateViewHolder.
        return when (currentList[position]) {
            is PoiDestinationDetailsItem -> 1
            is PoiLayoutViewItem -> 2
            is PoiAddressItem -> 3
            is PtPoiScheduleItem -> 4
            is PoiTagsItem -> 5
            is PoiImagesItem -> 6
            is PoiFeaturesItem -> 7
            is PoiDescriptionItem -> 8
            is PoiLinkItem -> 9
            is WelriLinItem -> 10
            is PoiDynamicQuestionItem -> 11
            is PoiQuestionAnswerViewItem -> 12
            is PoiUserReviewItem -> 13
            is PoiReviewsItem -> 14
            is PoiLabelItem -> 15
            is PoiAnchorItem -> 16
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemViewHolder<out PoiListItem> {
        // Each number must match getItemViewType; any other value throws IllegalStateException.
        return when (viewType) {
            1 -> PoiDestinationViewHolder(
                parent,
                PoiHeaderView(parent.context),
                destinationAreaClicked
            )
            2 -> PoiLayoutViewHolder(
                parent,
                PoiRatingView(parent.context)
            )
            3 -> PoiSummaryViewHolder(
                parent,
                PoiWorkingHoursView(parent.context)
            )
            4 -> PtPoiScheduleViewHolder(
                parent,
                PtPoiScheduleView(parent.context),
                ptMoreClickListener,
                onRouteFeatureClicked
            )
            5 -> PoiTraitsViewHolder(
                parent,
                RecyclerList3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            6 -> PoiImagesViewHolder(
                parent,
                PoiImagesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onImageClickedListener,
                onImagePickerClicked
            )
            7 -> {
                // The inflated root is cast to TabLayout, so poi_tabs must have a TabLayout as its
                // root or a ClassCastException follows. It is stored on the adapter before the
                // holder is built.
                val tabLayout = (LayoutInflater.from(parent.context)
                    .inflate(R.layout.poi_tabs, parent, false) as TabLayout)
                    .apply {
                        this@PoiDetailsAdapter.tabLayout = this
                    }
                PoiTabsViewHolder(parent, tabLayout, onTabSelectedListener)
            }
            8 -> PoiFieldViewHolder(
                parent,
                PoiFieldBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onPoiDetailsRowItemClickListener
            )
            9 -> PoiFacilitiesViewHolder(
                parent,
                PoiDetailsFacilitiesView(parent.context),
                onShowMoreClickedListener
            )
            10 -> WelriLinViewHolder(
                parent,
                PoiDetailsChartView(parent.context),
                onWelriLinBarClickListener,
                onWelriLinDropDownOpened,
                onWelriLinPageChanged
            )
            11 -> PoiDynamicQuestionViewHolder(
                parent,
                PoiDynamicQuestionView(parent.context),
                onSubmitAnswerClickedListener
            )
            12 -> PoiQuestionAnswerViewHolder(
                parent,
                PoiQuestionAnswerView(parent.context),
                onSubmitQuestionClickListener,
                onSubmitAnswerClickListener,
                onSeeQuestionsClickListener,
                onSeeQuestionDetailClicked
            )
            13 -> PoiSubmitReviewViewHolder(
                parent,
                PoiDetailsSubmitReviewView(parent.context),
                onSubmitReviewClickListener
            )
            14 -> PoiReviewsViewHolder(
                parent,
                PoiDetailsReviewsView(parent.context),
                onShowAllReviewsClickListener,
                onAddCommentClickListener,
                onImageClickListener,
                onDeleteClickListener,
                onLikeReviewClickListener,
                onDislikeReviewClickListener,
                onUserProfileClickListener,
                onClickOpenAllReviewsOfSource
            )
            15 -> PoiRecommendViewHolder(
                parent,
                PoiRecommendBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                itemClickListener,
                poiBadgeClickListener
            )
            // Anchor rows are a bare View with zero width and height: they take no space in the
            // list but occupy a position that indexOfAnchor can return.
            16 -> PoiAnchorViewHolder(
                parent,
                View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            )
            else -> throw IllegalStateException("We don't support this type")
        }
    }

    override fun onViewRecycled(holder: BaseItemViewHolder<out PoiListItem>) {
        super.onViewRecycled(holder)
        // Only the tabs holder owns the stored TabLayout, so recycling any other holder leaves the
        // reference alone.
        if (holder is PoiTabsViewHolder) {
            tabLayout = null
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Dropping the reference here keeps the adapter from holding a view of a RecyclerView it
        // no longer serves.
        tabLayout = null
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder<out PoiListItem>, position: Int) {
        // Delegates with an empty payload list, so neither payload shortcut fires and the item is
        // bound in full.
        onBindViewHolder(holder, position, emptyList())
        when (holder) {
            is PoiSummaryViewHolder -> holder.advanceStep(summaryLoadCount)
        }
        when (holder) {
            is PoiTabsViewHolder -> this.tabLayout = holder.tabLayout
        }
    }

    override fun onBindViewHolder(
        holder: BaseItemViewHolder<out PoiListItem>,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder is PoiSummaryViewHolder) {
            for (payload in payloads) {
                // With this key, the summary holder only advances to the current count and skips
                // the item bind.
                if (payload is Pair<*, *> && payload.first == "new_summary_loaded") {
                    return holder.advanceStep(summaryLoadCount)
                }
            }
        }
        if (holder is PoiReviewsViewHolder) {
            // Type arguments are erased at runtime, so this filter keeps any Pair, and the key
            // check does the matching. If the value is not a ShowingPoiDetails, `as?` yields null
            // and the code falls through to a full bind.
            val newLikeDislike =
                payloads.filterIsInstance<Pair<String, *>>().firstOrNull {
                    it.first == "review_like_dislike_changed"
                }?.second as? ShowingPoiDetails
            if (newLikeDislike != null) {
                return holder.showPoiDetails(newLikeDislike)
            }
        } else if (holder is PoiTabsViewHolder) {
            // Rebinding the tabs row restores the reference that onViewRecycled may have cleared.
            this.tabLayout = holder.tabLayout
        }
        val item = currentList[position]
        @Suppress("UNCHECKED_CAST")
        (holder as BaseItemViewHolder<PoiListItem>).bind(item, payloads.nullIfEmpty())
        if (holder is PoiSummaryViewHolder) {
            // Called after bind so the summary holder ends up matching every summary load counted
            // so far.
            holder.advanceStep(summaryLoadCount)
        }
    }
}
