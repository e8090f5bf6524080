/*
 * Renders each kind of row in a contribution list of points of interest, with one RecyclerView
 * view holder per PoiListItem variant under a sealed base whose bind takes the general item type.
 * Every holder looks up its child views once at construction and wires its click listeners in
 * init. Those listeners read a lateinit item field that bind overwrites before updating the views,
 * so a recycled view always reports the item it currently shows. User actions leave through
 * constructor lambdas supplied by the adapter. Image strips reuse ImageAdapter, and titles with
 * badges go through a lazily created ImageGalleryItem.
 */
package app.contribute

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.theme.dpToPx
import app.mapper.toBadgeModel
import app.poi.adapter.ImageAdapter
import app.theme.hide
import app.theme.inflateView
import app.theme.show
import badge.ImageGalleryItem
import badge.InlineIcon
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.boom.view.SelectableButton
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * Sealed base for all row holders. The adapter must pair each holder with the matching PoiListItem
 * subtype, because every bind casts with `as` and a mismatched item throws ClassCastException.
 */
sealed class PoiRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called on each binding and rebinding. Implementations overwrite every view state a previous
     * item could have left on the recycled views, using if/else pairs or null fallbacks.
     */
    abstract fun bind(item: PoiListItem)

    /**
     * Row for a point of interest with an image strip, a star rating and a comment button. The
     * rating bar displays the item's own rating, and the comment button forwards that same stored
     * value.
     */
    class PreviewViewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onCommentClicked: (PoiListItem.PoiItem, Float) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit,
        imagesViewPool: RecyclerView.RecycledViewPool
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_friend_comment_item)) {

        // Assigned in bind and read by the init listeners at click time. A click before the first
        // bind would throw UninitializedPropertyAccessException.
        private lateinit var item: PoiListItem.PoiItem

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val skipIcon: View = itemView.findViewById(R.id.ivSkip)
        private val divider: View = itemView.findViewById(R.id.ratingBarDivider)
        private val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
        private val ratingBar: RatingBar = itemView.findViewById(R.id.rbRate)
        private val commentButton: Button = itemView.findViewById(R.id.btnAddComment)
        private val loadingFrame = itemView.findViewById<FrameLayout>(R.id.loadingFrame)
        private val imagesList: RecyclerView = itemView.findViewById(R.id.rvImages)
        // Creates the adapter and attaches it to the strip in one step. Tapping any image opens
        // the same detail callback as tapping the row, with the preview of whichever item is bound
        // at the moment of the tap.
        private val imagesAdapter = ImageAdapter(itemView.context.resources.displayMetrics).also {
            imagesList.adapter = it
            it.onImageClickedListener = {
                onShowDetailClicked(item.preview)
            }
        }

        // Built on first use in bind rather than at construction. Its two sizes are dp values
        // turned into whole pixels by truncation: at density 2.0 they are 44 and 10, and at
        // density 1.5 they are 33 and 7 (7.5 truncated). The badge callback receives the tapped
        // InlineIcon and pairs it with the current item's preview.
        private val badgeAdapter by lazy {
            ImageGalleryItem(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) { onPoiBadgeClicked(item.preview, it) }
        }

        init {
            commentButton.setOnClickListener {
                // Passes item.rating, the value stored on the bound item, not whatever the rating
                // bar shows when the button is tapped.
                onCommentClicked(item, item.rating)
            }
            skipIcon.setOnClickListener {
                onSkipClicked(item)
            }
            itemView.setOnClickListener {
                onShowDetailClicked(item.preview)
            }
            // Horizontal image strip with nested scrolling turned off. The shared pool lets image
            // views recycled from one row's strip be reused by another row's strip.
            imagesList.layoutManager = RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            imagesList.isNestedScrollingEnabled = false
            imagesList.setRecycledViewPool(imagesViewPool)
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.PoiItem

            badgeAdapter.bindTitleAndBadges(this.item.title, this.item.preview.poiBadges?.map { it.toBadgeModel() })
            descriptionView.text = this.item.subtitle ?: ""

            // The strip is filled only for a non-empty image list. The `?: emptyList()` only
            // satisfies the nullable type, since the check has already excluded null.
            if (!this.item.preview.images.isNullOrEmpty()) {
                imagesAdapter.setImages(this.item.preview.images ?: emptyList())
                imagesList.show()
            } else {
                imagesList.hide(false)
            }

            // The divider appears exactly when a subtitle exists. An empty but non-null subtitle
            // still shows it.
            this.item.subtitle?.let { divider.show() } ?: divider.hide(false)
            ratingBar.rating = this.item.rating

            // Both branches are set on every bind, so a recycled row never keeps the loading frame
            // or skip icon from its previous item.
            if (this.item.isSelected) loadingFrame.show() else loadingFrame.hide(false)
            if (this.item.isEnabled) skipIcon.show() else skipIcon.hide(false)
        }
    }

    /**
     * Reuses the comment-row layout for a plain preview. The rating bar, action button and divider
     * are hidden once in init. Since bind never shows them again, they stay hidden however often
     * the holder is recycled.
     */
    class SimpleRatingViewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_friend_comment_item)) {

        private lateinit var item: PoiListItem.PreviewActionItem

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val skipIcon: View = itemView.findViewById(R.id.ivSkip)
        private val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
        private val ratingBar: RatingBar = itemView.findViewById(R.id.rbRate)
        private val divider: View = itemView.findViewById(R.id.ratingBarDivider)
        private val addButton: Button = itemView.findViewById(R.id.btnAddComment)
        private val loadingFrame = itemView.findViewById<FrameLayout>(R.id.loadingFrame)

        private val badgeAdapter by lazy {
            ImageGalleryItem(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) { onPoiBadgeClicked(item.preview, it) }
        }

        init {
            ratingBar.hide(false)
            addButton.hide(false)
            divider.hide(false)
            skipIcon.setOnClickListener {
                onSkipClicked(item)
            }
            itemView.setOnClickListener {
                onShowDetailClicked(item.preview)
            }
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.PreviewActionItem
            badgeAdapter.bindTitleAndBadges(this.item.title, this.item.preview.poiBadges?.map { it.toBadgeModel() })
            // A null subtitle becomes empty text, so the previous row's description never lingers.
            descriptionView.text = this.item.subtitle ?: ""
            if (this.item.isSelected) loadingFrame.show() else loadingFrame.hide(false)
            if (this.item.isEnabled) skipIcon.show() else skipIcon.hide(false)
        }
    }

    /**
     * Same layout, turned into an edit prompt. The comment button gets a pencil icon and, when
     * tapped, forwards the preview together with the item's category, which may be null.
     */
    class EditPoiViewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onEditPoiClicked: (PoiEntity.Preview, String?) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_friend_comment_item)) {

        private lateinit var item: PoiListItem.QuestionItem

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val skipIcon: View = itemView.findViewById(R.id.ivSkip)
        private val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
        private val ratingBar: RatingBar = itemView.findViewById(R.id.rbRate)
        private val divider: View = itemView.findViewById(R.id.ratingBarDivider)
        private val editButton: MaterialButton = itemView.findViewById(R.id.btnAddComment)
        private val loadingFrame = itemView.findViewById<FrameLayout>(R.id.loadingFrame)
        private val imagesList: RecyclerView = itemView.findViewById(R.id.rvImages)
        private val imagesAdapter = ImageAdapter(itemView.context.resources.displayMetrics).also {
            imagesList.adapter = it
            it.onImageClickedListener = {
                onShowDetailClicked(item.preview)
            }
        }

        private val badgeAdapter by lazy {
            ImageGalleryItem(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) { onPoiBadgeClicked(item.preview, it) }
        }

        init {
            ratingBar.hide(false)
            divider.hide(false)
            // The icon is set once for the holder's lifetime. Only the button text varies per
            // item, in bind.
            editButton.icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_pencil_small_accent)
            editButton.setOnClickListener {
                onEditPoiClicked(item.preview, item.category)
            }
            skipIcon.setOnClickListener {
                onSkipClicked(item)
            }
            itemView.setOnClickListener {
                onShowDetailClicked(item.preview)
            }
            imagesList.layoutManager = RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.QuestionItem

            badgeAdapter.bindTitleAndBadges(this.item.title, this.item.preview.poiBadges?.map { it.toBadgeModel() })
            descriptionView.text = this.item.subtitle ?: ""

            // Uses the item's detail as the button label and falls back to the edit_poi string
            // when detail is null. Every rebind therefore overwrites the label from the previous
            // item.
            editButton.text = this.item.detail ?: itemView.context.getString(R.string.edit_poi)

            if (!this.item.preview.images.isNullOrEmpty()) {
                imagesAdapter.setImages(this.item.preview.images ?: emptyList())
                imagesList.show()
            } else {
                imagesList.hide(false)
            }
            // Reapplied on every bind. Unlike the preview and review rows, this strip is not given
            // the shared view pool.
            imagesList.isNestedScrollingEnabled = false
            if (this.item.isSelected) loadingFrame.show() else loadingFrame.hide(false)
            if (this.item.isEnabled) skipIcon.show() else skipIcon.hide(false)
        }
    }

    class EmptyViewHolder(parent: ViewGroup) :
        PoiRowViewHolder(parent.inflateView(R.layout.row_statistics_empty_section_item)) {

        override fun bind(item: PoiListItem) = Unit
    }

    /**
     * Same layout, turned into an add-photo prompt. The button label and icon are fixed in init,
     * and a tap forwards only the preview.
     */
    class AddImageViewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onAddImageClicked: (PoiEntity.Preview) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_friend_comment_item)) {

        private lateinit var item: PoiListItem.PreviewItem

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val skipIcon: View = itemView.findViewById(R.id.ivSkip)
        private val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
        private val ratingBar: RatingBar = itemView.findViewById(R.id.rbRate)
        private val divider: View = itemView.findViewById(R.id.ratingBarDivider)
        private val addImageButton: MaterialButton = itemView.findViewById(R.id.btnAddComment)
        private val loadingFrame = itemView.findViewById<FrameLayout>(R.id.loadingFrame)
        private val imagesList: RecyclerView = itemView.findViewById(R.id.rvImages)
        private val imagesAdapter = ImageAdapter(itemView.context.resources.displayMetrics).also {
            imagesList.adapter = it
            it.onImageClickedListener = {
                onShowDetailClicked(item.preview)
            }
        }
        private val badgeAdapter by lazy {
            ImageGalleryItem(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) { onPoiBadgeClicked(item.preview, it) }
        }

        init {
            ratingBar.hide(false)
            // Text and icon never change afterwards, because bind touches only title, description,
            // images and visibility.
            addImageButton.text = itemView.context.getString(R.string.add_photo)
            divider.hide(false)
            addImageButton.setOnClickListener {
                onAddImageClicked(item.preview)
            }
            addImageButton.icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_add_picture)
            skipIcon.setOnClickListener {
                onSkipClicked(item)
            }
            itemView.setOnClickListener {
                onShowDetailClicked(item.preview)
            }
            imagesList.layoutManager = RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.PreviewItem

            badgeAdapter.bindTitleAndBadges(this.item.title, this.item.preview.poiBadges?.map { it.toBadgeModel() })
            descriptionView.text = this.item.subtitle ?: ""
            if (!this.item.preview.images.isNullOrEmpty()) {
                imagesAdapter.setImages(this.item.preview.images ?: emptyList())
                imagesList.show()
            } else {
                imagesList.hide(false)
            }
            imagesList.isNestedScrollingEnabled = false
            if (this.item.isSelected) loadingFrame.show() else loadingFrame.hide(false)
            if (this.item.isEnabled) skipIcon.show() else skipIcon.hide(false)
        }
    }

    /**
     * Row asking a multiple-choice question. Its answer buttons are rebuilt from the item's
     * choices on every bind, and each button reports the choice id it carries.
     */
    class QuestionViewHolder(
        parent: ViewGroup,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        private val onAnswerSelected: ((PoiListItem.ContributeItem, String) -> Unit)
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_friend_question_item)) {

        private lateinit var item: PoiListItem.ContributeItem

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val skipIcon: View = itemView.findViewById(R.id.ivSkip)
        private val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
        private val questionView: TextView = itemView.findViewById(R.id.tvQuestion)
        private val answerButtons: FlexboxLayout = itemView.findViewById(R.id.flexButtons)
        private val loadingFrame = itemView.findViewById<FrameLayout>(R.id.loadingFrame)
        /**
         * A single LayoutParams instance is given to every answer button in this holder: 36dp
         * tall, with 4dp margins on the left and right. At density 2.0 that is 72 px high with 8
         * px margins.
         */
        private val buttonParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                itemView.context.dpToPx(36f).toInt()
            ).apply {
                this.setMargins(itemView.context.dpToPx(4f).toInt(), 0, itemView.context.dpToPx(4f).toInt(), 0)
            }

        init {
            skipIcon.setOnClickListener {
                onSkipClicked(item)
            }
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.ContributeItem
            titleView.text = this.item.title
            // Unlike most rows, a null subtitle hides the description view instead of blanking it.
            // A non-null subtitle shows the view again after recycling.
            this.item.subtitle?.let {
                descriptionView.text = it
                descriptionView.show()
            } ?: descriptionView.hide(false)
            questionView.text = this.item.question.message

            if (this.item.question.loading) loadingFrame.show() else loadingFrame.hide(false)

            // Clears the buttons from the previous binding. Without this, rebinding a recycled row
            // would append a second set of choices.
            answerButtons.removeAllViews()
            // Each choice inflates a fresh button against the flexbox without attaching it
            // (attachToRoot false). addView then attaches it, in the order of the choices list.
            this.item.question.choices.forEach {
                (LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_incident_question_button, answerButtons, false) as Button)
                    .apply {
                        layoutParams = buttonParams
                        text = it.message
                        // the chosen answer's id is read back from the button's tag
                        setOnClickListener {
                            // `it` here is the clicked view, not the choice. The tag is assigned
                            // on the next statement, but it is read only when a click happens, so
                            // by then it already holds the id. The item is likewise read from the
                            // holder at click time.
                            onAnswerSelected(this@QuestionViewHolder.item, it.tag.toString())
                        }
                        tag = it.id
                        answerButtons.addView(this)
                    }
            }
            // Final visibility for the frame: it shows while the row is selected or its question
            // is loading. For example, an unselected row whose question is loading still shows it.
            if (this.item.isSelected || this.item.question.loading) loadingFrame.show() else loadingFrame.hide(false)
            if (this.item.isEnabled) skipIcon.show() else skipIcon.hide(false)
        }
    }

    /**
     * Row inviting a review. Tapping stars reports the chosen rating immediately, and the review
     * button reports 0.
     */
    class ReviewViewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onRateClicked: (PoiListItem.RatingItem, Float) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onPoiBadgeClicked: (PoiEntity.Preview, InlineIcon) -> Unit,
        imagesViewPool: RecyclerView.RecycledViewPool
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_friend_contribution_item)) {

        private lateinit var item: PoiListItem.RatingItem

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val skipIcon: View = itemView.findViewById(R.id.ivSkip)
        private val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
        private val addReviewButton: Button = itemView.findViewById(R.id.btnAddReview)
        private val imagesList: RecyclerView = itemView.findViewById(R.id.rvImages)
        private val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBarMine)
        private val imagesAdapter = ImageAdapter(itemView.context.resources.displayMetrics).also {
            imagesList.adapter = it
            it.onImageClickedListener = {
                onShowDetailClicked(item.preview)
            }
        }
        private val loadingFrame = itemView.findViewById<FrameLayout>(R.id.loadingFrame)
        private val badgeAdapter by lazy {
            ImageGalleryItem(
                titleView,
                (22 * parent.context.resources.displayMetrics.density).toInt(),
                (5 * parent.context.resources.displayMetrics.density).toInt()
            ) { onPoiBadgeClicked(item.preview, it) }
        }

        init {
            imagesList.layoutManager = RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            imagesList.isNestedScrollingEnabled = false
            imagesList.setRecycledViewPool(imagesViewPool)

            // Only user touches are forwarded. The reset to 0f below fires this listener again
            // with fromUser false, which the check ignores, so the reset causes no second
            // callback.
            ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser) {
                    onRateClicked(this.item, rating)
                    // the bar is cleared once the user's rating has been passed on
                    ratingBar.rating = 0f
                }
            }

            // Always 0.0f, so the receiver can tell a button tap apart from a star choice, whose
            // ratings come from the bar.
            addReviewButton.setOnClickListener { onRateClicked(this.item, 0.0f) }
            itemView.setOnClickListener {
                onShowDetailClicked(item.preview)
            }
            skipIcon.setOnClickListener {
                onSkipClicked(item)
            }
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.RatingItem

            // Same image rule as the other rows: the strip is shown and refilled only when the
            // preview has at least one image.
            if (!this.item.preview.images.isNullOrEmpty()) {
                imagesAdapter.setImages(this.item.preview.images ?: emptyList())
                imagesList.show()
            } else {
                imagesList.hide(false)
            }

            badgeAdapter.bindTitleAndBadges(this.item.title, this.item.preview.poiBadges?.map { it.toBadgeModel() })
            descriptionView.text = this.item.subtitle ?: ""

            // The loading frame follows isSelected, and the skip icon follows isEnabled, set both
            // ways on every bind.
            if (this.item.isSelected) loadingFrame.show() else loadingFrame.hide(false)
            if (this.item.isEnabled) skipIcon.show() else skipIcon.hide(false)
        }
    }

    /**
     * Row showing a yes/no question about a point of interest. Each button reports the bound item
     * together with true or false, and tapping elsewhere on the row opens its detail.
     */
    class YesNoViewHolder(
        parent: ViewGroup,
        onShowDetailClicked: (PoiEntity.Preview) -> Unit,
        onSkipClicked: (PoiListItem.Selectable) -> Unit,
        onQuestionAnswered: (PoiListItem.QuestionTextItem, Boolean) -> Unit
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_friend_question_text_item)) {

        private lateinit var item: PoiListItem.QuestionTextItem

        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val skipIcon: View = itemView.findViewById(R.id.ivSkip)
        private val descriptionView: TextView = itemView.findViewById(R.id.tvDescription)
        private val loadingFrame = itemView.findViewById<FrameLayout>(R.id.loadingFrame)
        private val yesButton = itemView.findViewById<SelectableButton>(R.id.btnYes)
        private val noButton = itemView.findViewById<SelectableButton>(R.id.btnNo)
        private val questionView = itemView.findViewById<TextView>(R.id.txtQuestion)

        init {
            skipIcon.setOnClickListener {
                onSkipClicked(item)
            }
            itemView.setOnClickListener {
                onShowDetailClicked(item.preview)
            }

            yesButton.setOnClickListener {
                onQuestionAnswered(item, true)
            }
            noButton.setOnClickListener {
                onQuestionAnswered(item, false)
            }
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.QuestionTextItem
            titleView.text = this.item.title
            // A null subtitle is written as empty text rather than hiding the view, so the layout
            // keeps its space.
            descriptionView.text = this.item.subtitle ?: ""
            questionView.text = this.item.questionText
            if (this.item.isSelected) loadingFrame.show() else loadingFrame.hide(false)
            if (this.item.isEnabled) skipIcon.show() else skipIcon.hide(false)
        }
    }

    /**
     * Tappable list entry with a label and an image. A click hands back the currently bound header
     * item.
     */
    class RegularItemViewHolder(
        parent: ViewGroup,
        onRegularItemClicked: (PoiListItem.HeaderItem) -> Unit
    ) : PoiRowViewHolder(parent.inflateView(R.layout.row_contribute_item)) {

        /**
         * Public, unlike the other holders' item fields, but still assigned only in bind. The
         * click listener reads it at click time.
         */
        lateinit var item: PoiListItem.HeaderItem

        private val titleView: TextView = itemView.findViewById(R.id.tvItemTitle)
        private val imageView: ImageView = itemView.findViewById(R.id.ivItem)

        init {
            itemView.setOnClickListener {
                onRegularItemClicked(item)
            }
        }

        override fun bind(item: PoiListItem) {
            this.item = item as PoiListItem.HeaderItem
            titleView.text = this.item.label
            imageView.setImageResource(this.item.count)
        }
    }

    companion object {
    }
}
