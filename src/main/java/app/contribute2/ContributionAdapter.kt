/*
 * Shows a mixed list of contributions in a RecyclerView and picks one of four holder kinds for
 * each item from its type string and whether it has a poi. Callers fill the list by appending,
 * clearing or replacing it with a diff, and each path sends the matching change notice. Click
 * callbacks are settable properties that default to do-nothing objects. Holders receive the
 * callbacks only when they are created.
 */
package app.contribute2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.NonPoiContribution
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity

class ContributionAdapter : RecyclerView.Adapter<ContributionViewHolder>() {

  /**
   * Backing list that every adapter callback reads; it is changed only together with a change
   * notice.
   */
  private val contributions: MutableList<Contribution> = mutableListOf()

  /**
   * Listeners are copied into each holder in onCreateViewHolder, so set them before the list is
   * shown, or holders created earlier keep the old callbacks.
   */
  var commentEditListener: (CommentContribution) -> Unit = NoOpCommentEditListener
  var commentDeleteListener: (CommentContribution) -> Unit = NoOpCommentDeleteListener
  var commentReplyListener: (CommentContribution) -> Unit = NoOpCommentReplyListener
  var poiClickListener: (PoiEntity, Int) -> Unit = NoOpPoiClickListener
  var nonPoiClickListener: (NonPoiContribution) -> Unit = NoOpNonPoiClickListener
  var imageClickListener: (List<ImageEntity>, Int) -> Unit = NoOpImageClickListener

  fun addContributions(contributions: List<Contribution>) {
    val size = this.contributions.size
    this.contributions.addAll(contributions)
    // The insert starts at the old size, so with 5 items and 3 added, positions 5 to 7 are
    // announced.
    notifyItemRangeInserted(size, contributions.size)
  }

  fun clearContributions() {
    contributions.clear()
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
    holder: ContributionViewHolder,
    position: Int
  ) {
    holder.bind(contributions[position])
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ContributionViewHolder = when (viewType) {
    // VIEW_TYPE_NON_POI has no case of its own and is handled by the else branch.
    VIEW_TYPE_POI -> ContributionViewHolder.PoiViewHolder(parent, poiClickListener)
    VIEW_TYPE_COMMENT -> ContributionViewHolder.CommentViewHolder(
      parent,
      commentEditListener,
      commentDeleteListener,
      commentReplyListener,
      poiClickListener,
      imageClickListener
    )
    VIEW_TYPE_CONTRIBUTION_IMAGES -> ContributionViewHolder.ContributionImagesViewHolder(
      parent,
      poiClickListener,
      imageClickListener
    )
    else -> ContributionViewHolder.NonPoiViewHolder(parent, nonPoiClickListener)
  }

  fun updateContributions(contributions: List<Contribution>) {
    // The callback reads the live backing list, so the diff must run before it is cleared below.
    val diffResult =
      DiffUtil.calculateDiff(ContributionDiffCallback(this.contributions, contributions))

    this.contributions.clear()
    this.contributions.addAll(contributions)
    diffResult.dispatchUpdatesTo(this)
  }

  override fun getItemCount(): Int = contributions.size

  override fun getItemViewType(position: Int): Int {
    return when {
      // Type checks come before the poi check, so a review or photo without a poi still gets its
      // own holder.
      contributions[position].type == "poi_review" -> VIEW_TYPE_COMMENT
      contributions[position].type == "poi_photo" -> VIEW_TYPE_CONTRIBUTION_IMAGES
      contributions[position].poi == null -> VIEW_TYPE_NON_POI
      else -> VIEW_TYPE_POI
    }
  }

  class ContributionDiffCallback(
    private val oldList: List<Contribution>,
    private val newList: List<Contribution>
  ) : DiffUtil.Callback() {
    override fun areItemsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
  }

  /**
   * These empty objects are the defaults, so a holder can be built and clicked before any listener
   * is set.
   */
  private object NoOpCommentDeleteListener : (CommentContribution) -> Unit {
    override fun invoke(p1: CommentContribution) {
    }
  }

  private object NoOpCommentReplyListener : (CommentContribution) -> Unit {
    override fun invoke(p1: CommentContribution) {
    }
  }

  private object NoOpCommentEditListener : (CommentContribution) -> Unit {
    override fun invoke(p1: CommentContribution) {
    }
  }

  private object NoOpPoiClickListener : (PoiEntity, Int) -> Unit {
    override fun invoke(
      p1: PoiEntity,
      p2: Int
    ) {
    }
  }

  private object NoOpNonPoiClickListener : (NonPoiContribution) -> Unit {
    override fun invoke(p1: NonPoiContribution) {
    }
  }

  private object NoOpImageClickListener : (List<ImageEntity>, Int) -> Unit {
    override fun invoke(
      p1: List<ImageEntity>,
      p2: Int
    ) {
    }
  }

  companion object {
    /**
     * The four values only need to be distinct, so getItemViewType and onCreateViewHolder agree on
     * the view type.
     */
    private const val VIEW_TYPE_POI = 3010
    private const val VIEW_TYPE_COMMENT = 3011
    private const val VIEW_TYPE_CONTRIBUTION_IMAGES = 3012
    private const val VIEW_TYPE_NON_POI = 3013
  }
}
