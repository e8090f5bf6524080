/*
 * Shows place reviews in a RecyclerView, one row per review with name, date, rating, comment,
 * footprint label, photos and like/dislike counts. Callers set the listener properties, then feed
 * data through addReviews for appended pages or replaceReviews for a full refresh diffed with
 * ReviewDiffCallback. Each ReviewViewHolder receives the listeners once, at creation, and keeps
 * the last bound review in selectedRaldaTia, so all of its click handlers act on whatever review
 * the recycled row shows at click time. A nested MultiImageAdapter renders each review's photos in
 * a horizontal list.
 */
package app.poi.review

import app.poi.adapter.MultiImageAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageSource
import image.glide.GlideLoader
import image.glide.ImageRequest
import ir.obredex.R
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.boom.view.ThumbsCountView
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.RaldaTia
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import app.theme.hide
import app.theme.loadImage
import app.theme.show

class RaldaTiaAdapter(onClickListener: ((raldaTia: RaldaTia) -> Unit) = {}) :
    RecyclerView.Adapter<RaldaTiaAdapter.ReviewViewHolder>() {

    // Must be assigned, together with onProfileClicked, before the first row is created, since
    // onCreateViewHolder reads both and throws if either is unset.
    lateinit var deleteClickListener: ((raldaTia: RaldaTia) -> Unit)
    // Listener properties are passed into each holder when it is created, so reassigning one later
    // only reaches holders created afterwards.
    var likeClickListener: ((raldaTia: RaldaTia) -> Unit) = {}
    var dislikeClickListener: ((raldaTia: RaldaTia) -> Unit) = {}
    var onImageClicked: ((images: List<ImageEntity>, position: Int) -> Unit) = { _, _ -> }
    lateinit var onProfileClicked: (profile: ProfileSummaryEntity) -> Unit

    private val itemClickListener: (raldaTia: RaldaTia) -> Unit = onClickListener

    private val reviews = mutableListOf<RaldaTia>()

    // Appends and notifies only the new range: with 10 reviews and 5 new items, positions 10 to 14
    // are inserted. An empty list notifies a zero-length range.
    fun addReviews(items: List<RaldaTia>) {
        val positionStart = reviews.size
        val itemCount = items.size
        reviews.addAll(items)
        this.notifyItemRangeInserted(positionStart, itemCount)
    }

    fun replaceReviews(items: List<RaldaTia>) {
        // The callback holds the adapter's own list as its old list, not a copy, so the diff must
        // be fully calculated before the list is cleared; clearing first would compare the new
        // items against themselves.
        val diffCallback = ReviewDiffCallback(reviews, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        reviews.clear()
        reviews.addAll(items)
        // Dispatched after the list holds the new items, so rebinds caused by the updates read the
        // new data.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(reviews[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_review_poi_detail, parent, false),
            itemClickListener,
            onImageClicked,
            deleteClickListener,
            likeClickListener,
            dislikeClickListener,
            onProfileClicked
        )
    }

    override fun getItemCount() = reviews.size

    class ReviewViewHolder(
        itemView: View,
        onClickListener: ((raldaTia: RaldaTia) -> Unit),
        onImageClicked: ((images: List<ImageEntity>, position: Int) -> Unit),
        deleteClicked: (raldaTia: RaldaTia) -> Unit,
        likeClicked: (raldaTia: RaldaTia) -> Unit,
        dislikeClicked: (raldaTia: RaldaTia) -> Unit,
        profileClicked: (profile: ProfileSummaryEntity) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val tvFootprint: TextView = itemView.findViewById(R.id.tv_footprint)
        private val imgFootprint: ImageView = itemView.findViewById(R.id.iv_footprint)
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val ratingBar: RatingBar = itemView.findViewById(R.id.rbRate)
        private val tvName: TextView = itemView.findViewById(R.id.tvName)
        private val tvCenterName: TextView = itemView.findViewById(R.id.tv_name_centered)
        private val tvComment: TextView = itemView.findViewById(R.id.tvComment)
        private val ivUser: ImageView = itemView.findViewById(R.id.ivUser)
        private val rvImages: RecyclerView = itemView.findViewById(R.id.rvImages)
        private val btnMenu: ImageView = itemView.findViewById(R.id.iv_menu)
        private val like_view:ThumbsCountView = itemView.findViewById(R.id.like_view)
        private val dislike_view:ThumbsCountView = itemView.findViewById(R.id.dislike_view)
        private var imageAdapter: MultiImageAdapter = MultiImageAdapter(singleImageLayout = true)
        /**
         * Set by bind; the listeners below read it at click time instead of capturing a review, so
         * a recycled holder needs no re-registration. A row must be bound before it can be
         * clicked.
         */
        private lateinit var selectedRaldaTia: RaldaTia

        init {
            // Discards the nested adapter's item and forwards the bound review's full image list
            // with the tapped position; the list is only shown when images is non-empty.
            imageAdapter.onImageClicked = { _, position ->
                onImageClicked(selectedRaldaTia.images!!, position)
            }
            rvImages.adapter = imageAdapter
            rvImages.setHasFixedSize(true)
            rvImages.layoutManager = RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            itemView.setOnClickListener { v -> onClickListener(selectedRaldaTia) }

            // Built once per holder, so each popup gets the review popup style without wrapping
            // the context on every tap.
            val rtlContext: Context = ContextThemeWrapper(itemView.context, R.style.ReviewItemPopupMenuStyle)
            btnMenu.setOnClickListener { v ->
                val menu = PopupMenu(rtlContext, v)
                // The review's writer gets the edit menu, where only the delete item calls
                // deleteClicked; every item click returns true, marking it handled.
                if (selectedRaldaTia.isWriter) {
                    menu.inflate(R.menu.menu_poi_review_edit)
                    menu.setOnMenuItemClickListener { item: MenuItem ->
                        if (item.itemId == R.id.menuDelete) deleteClicked(selectedRaldaTia)
                        true
                    }
                } else {
                    menu.inflate(R.menu.menu_poi_review)
                    menu.setOnMenuItemClickListener { item: MenuItem ->
                        if (item.itemId == R.id.menuReport) deleteClicked(selectedRaldaTia)
                        true
                    }
                }
                menu.show()
            }
            like_view.setOnClickListener {v ->
                likeClicked(selectedRaldaTia)
            }
            dislike_view.setOnClickListener {v ->
                dislikeClicked(selectedRaldaTia)
            }
            // Avatar and both name views open the profile; for a review without a profile these
            // taps do nothing.
            ivUser.setOnClickListener { v ->
                selectedRaldaTia.profile?.let { profileClicked(it) }
            }
            tvName.setOnClickListener { v ->
                selectedRaldaTia.profile?.let { profileClicked(it) }
            }
            tvCenterName.setOnClickListener { v ->
                selectedRaldaTia.profile?.let { profileClicked(it) }
            }
        }

        fun bind(raldaTia: RaldaTia) {
            selectedRaldaTia = raldaTia
            tvFootprint.text = raldaTia.footPrint?.text
            // Clearing the drawable when there is no icon keeps a recycled row from showing the
            // previous review's icon.
            raldaTia.footPrint?.icon?.let { imgFootprint.loadImage(it) } ?: kotlin.run {
                imgFootprint.setImageDrawable(null)
            }
            tvDate.text = raldaTia.date
            ratingBar.setRating(raldaTia.rate)
            // A null or empty user name falls back to the anonymous label.
            val name: String = if (raldaTia.userName.isNullOrEmpty()) itemView.context.getString(
                R.string.add_new_poi_footprint_default_anonymous_name) else raldaTia.userName!!
            // The name sits beside the footprint text when there is one, otherwise it is centered
            if (!raldaTia.footPrint?.text.isNullOrEmpty()) {
                tvName.text = name
                tvName.setVisibility(View.VISIBLE)
                tvCenterName.setVisibility(View.GONE)
            } else {
                tvCenterName.text = name
                tvCenterName.setVisibility(View.VISIBLE)
                tvName.setVisibility(View.GONE)
            }
            // Blank text counts as missing; the view is made invisible rather than gone, so the
            // row keeps its space.
            if (raldaTia.comment.isNullOrBlank()) {
                hide(tvComment, gone = false)
            } else {
                tvComment.text = raldaTia.comment
                show(tvComment)
            }
            // Without an image the default drawable is set explicitly, so a recycled row does not
            // keep the previous avatar.
            if (raldaTia.image != null) {
                GlideLoader.loadInto(ivUser.context, ivUser, ImageRequest.Builder()
                        .setImageSource(ImageSource.UrlSource(raldaTia.image!!)).build())
            } else {
                ivUser.setImageResource(R.drawable.ic_default_noimage)
            }
            // When hidden, the nested adapter still holds items from an earlier bind until the
            // next non-empty bind replaces them.
            if (raldaTia.images.isNullOrEmpty()) {
                hide(rvImages, gone = false)
            } else {
                imageAdapter.setItems(raldaTia.images!!)
                show(rvImages)
            }
            // With feedback present, a missing like or dislike part shows as not chosen with a
            // count of 0.
            if (raldaTia.feedbackEntity == null) {
                hide(like_view, gone = false)
                hide(dislike_view, gone = false)
            } else {
                like_view.updateState(raldaTia.feedbackEntity?.likeEntity?.userFeedback ?: false,
                    raldaTia.feedbackEntity?.likeEntity?.count ?: 0)
                dislike_view.updateState(raldaTia.feedbackEntity?.dislikeEntity?.userFeedback ?: false,
                    raldaTia.feedbackEntity?.dislikeEntity?.count ?: 0)

                show(like_view)
                show(dislike_view)
            }
        }
    }

    // Keeps references to both lists without copying, so neither may change while
    // DiffUtil.calculateDiff runs.
    class ReviewDiffCallback(
        private val oldList: List<RaldaTia>,
        private val newList: List<RaldaTia>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items are matched by id. Content equality below uses RaldaTia's equals, which
            // decides whether a matched row is rebound.
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}

/** Hides the view: gone drops its space, otherwise it stays as an invisible placeholder. */
private fun hide(view: View, gone: Boolean) = view.hide(hideInvisible = !gone)
