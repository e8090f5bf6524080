/*
 * Binds one contribution row of a RecyclerView, with four nested variants that all inflate the
 * same row layout. The base bind fills the title, date, icon, status chip, status description,
 * body description and view count. Each subclass then calls it first and may override the
 * visibility of the description, images or menu. Each subclass caches the bound item in a lateinit
 * field that its click listeners, wired once in init, read at click time, so bind must run before
 * any click is handled.
 */
package app.contribute2

import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.poi.adapter.MultiImageAdapter
import app.theme.getThemeColor
import app.theme.hide
import app.theme.inflateView
import app.theme.show
import com.squareup.picasso.Picasso
import ir.obredex.boom.util.RtlLinearLayoutManager
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.Contribution
import ir.obredex.domain.entity.contributions.ContributionStatus
import ir.obredex.domain.entity.contributions.NonPoiContribution
import ir.obredex.domain.entity.contributions.PoiContribution
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity

/**
 * The private constructor means only the nested holders below can extend this class. Because every
 * variant shares one layout, each variant has to show or hide the controls it uses.
 */
abstract class ContributionViewHolder private constructor(group: ViewGroup) :
    RecyclerView.ViewHolder(group.inflateView(R.layout.row_contribution_poi)) {

    private val titleView =
        itemView.findViewById<TextView>(R.id.tvTitle)
    private val descriptionView =
        itemView.findViewById<TextView>(R.id.tvDescription)
    private val ratingBar =
        itemView.findViewById<RatingBar>(R.id.rbRate)
    private val addCommentButton =
        itemView.findViewById<Button>(R.id.btnAddComment)
    private val menuView =
        itemView.findViewById<View>(R.id.iv_menu)
    private val iconView =
        itemView.findViewById<ImageView>(R.id.iv_icon)
    private val imagesRecycler =
        itemView.findViewById<RecyclerView>(R.id.rvImages)
    private val statusView =
        itemView.findViewById<TextView>(R.id.tvStatus)
    private val statusDescriptionView =
        itemView.findViewById<TextView>(R.id.tv_status_description)
    private val dateView =
        itemView.findViewById<TextView>(R.id.tvDate)
    private val viewsView =
        itemView.findViewById<TextView>(R.id.tvViews)
    private val dividerView =
        itemView.findViewById<View>(R.id.dividerDateView)

    /**
     * Every visibility here is set in both directions, because a recycled holder keeps whatever
     * state the previous row left behind.
     */
    open fun bind(rowItem: Contribution) {
        titleView.text = rowItem.title
        dateView.text = rowItem.date
        // When there is no icon, resource 0 clears the drawable so a recycled row does not keep
        // the previous row's icon. Picasso's into returns Unit, so the elvis branch only runs when
        // icon is null.
        rowItem.icon?.let {
            Picasso.get().load(it).into(iconView)
        } ?: iconView.setImageResource(0)

        val context = itemView.context
        // The slug picks a theme attribute, which getThemeColor turns into a color. For example,
        // "rejected" maps to status_color_error, and that color becomes both the status chip's
        // background tint and the status description's text color.
        val statusColor = getStatusColor(rowItem.status.slug)
        val textColor = context.getThemeColor(statusColor)
        statusView.text = rowItem.status.title
        ViewCompat.setBackgroundTintList(statusView, ColorStateList.valueOf(textColor))
        // A null status description hides its view. Otherwise the view shows the text in the
        // status color.
        rowItem.status.description?.let {
            statusDescriptionView.text = it
            statusDescriptionView.setTextColor(textColor)
            statusDescriptionView.show() ?: statusDescriptionView.hide(false)
        } ?: statusDescriptionView.hide(false)
        // The base description is the contribution's own text. CommentViewHolder replaces both its
        // text and its visibility after this runs.
        rowItem.description?.let {
            descriptionView.show()
            descriptionView.text = it
        } ?: descriptionView.hide(false)
        // Null and "" are treated alike: either one hides the view count together with the divider
        // next to the date.
        if (rowItem.viewsText.isNullOrEmpty()) {
            viewsView.hide(false)
            dividerView.hide(false)
        } else {
            viewsView.text = rowItem.viewsText
            viewsView.show()
            dividerView.show()
        }
    }

    /**
     * These read-only accessors give subclasses the views they customise while the backing fields
     * stay private to the base.
     */
    protected val addCommentButtonView: Button get() = addCommentButton
    protected val menuButtonView: View get() = menuView
    protected val ratingBarView: RatingBar get() = ratingBar
    protected val imagesRecyclerView: RecyclerView get() = imagesRecycler
    protected val descriptionTextView: TextView get() = descriptionView
    /**
     * Only "accepted" and "rejected" have their own colors. Any other slug falls back to the
     * waiting color.
     */
    fun getStatusColor(@ContributionStatus.Status status: String): Int {
        return when (status) {
            "accepted" -> R.attr.status_color_success
            "rejected" -> R.attr.status_color_error
            else -> R.attr.status_color_waiting
        }
    }

    /**
     * A row with no map action. The menu is hidden once in init, and a tap anywhere on the row
     * passes the bound item to itemClicked.
     */
    class NonPoiViewHolder(parent: ViewGroup, itemClicked: (NonPoiContribution) -> Unit) :
        ContributionViewHolder(parent) {

        private lateinit var item: NonPoiContribution

        init {
            menuButtonView.hide(false)
            itemView.setOnClickListener { view ->
                handleItemClick(itemClicked, view)
            }
        }

        private fun handleItemClick(
            itemClicked: (NonPoiContribution) -> Unit,
            view: View
        ) {
            itemClicked(item)
        }

        /**
         * The cast expects the adapter to pass only NonPoiContribution here. Any other subtype
         * throws ClassCastException.
         */
        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            item = (rowItem as NonPoiContribution)
        }
    }

    /**
     * A review row that shows the rating, optional images and either the review comment or an
     * add-comment button. A row tap and the menu both reach the map, edit and delete callbacks.
     */
    class CommentViewHolder(
        parent: ViewGroup,
        addCommentClicked: (CommentContribution) -> Unit,
        editCommentClicked: (CommentContribution) -> Unit,
        deleteCommentClicked: (CommentContribution) -> Unit,
        seeOnMapClicked: (PoiEntity, Int) -> Unit,
        onImageClicked: (List<ImageEntity>, Int) -> Unit
    ) : ContributionViewHolder(parent) {
        private val imageAdapter = MultiImageAdapter()
        private lateinit var item: CommentContribution

        init {
            // The adapter reports only a position. The list is re-read from the currently bound
            // item when the tap happens, so the callback gets the full image list plus the index
            // that was tapped.
            imageAdapter.onImageClicked = { _, position ->
                onImageClicked(item.images!!, position)
            }
            // The images scroll horizontally, using the app's RtlLinearLayoutManager.
            imagesRecyclerView.layoutManager =
                RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            imagesRecyclerView.adapter = imageAdapter
            imagesRecyclerView.show()
            ratingBarView.show()
            addCommentButtonView.show()
            // The themed context is built once per holder and reused for every popup the menu
            // button opens.
            val context =
                ContextThemeWrapper(itemView.context, R.style.PopupMenuOverlapAnchorStyle)
            addCommentButtonView.setOnClickListener { view ->
                handleAddCommentClick(addCommentClicked, view)
            }
            // A tap anywhere on the row opens the comment's point of interest on the map.
            itemView.setOnClickListener { view ->
                handleSeeOnMapClick(
                    seeOnMapClicked,
                    view
                )
            }
            menuButtonView.setOnClickListener { view ->
                showCommentMenu(
                    context,
                    editCommentClicked,
                    deleteCommentClicked,
                    seeOnMapClicked,
                    view
                )
            }
        }

        private fun handleAddCommentClick(
            addCommentClicked: (CommentContribution) -> Unit,
            view: View
        ) {
            addCommentClicked(item)
        }

        private fun handleSeeOnMapClick(seeOnMapClicked: (PoiEntity, Int) -> Unit, view: View) {
            // The position is read when the tap happens rather than at bind time, so it follows
            // any moves of the row since it was bound.
            seeOnMapClicked(item.poi!!, getAbsoluteAdapterPosition())
        }

        private fun showCommentMenu(
            context: Context,
            editCommentClicked: (CommentContribution) -> Unit,
            deleteCommentClicked: (CommentContribution) -> Unit,
            seeOnMapClicked: (PoiEntity, Int) -> Unit,
            view: View
        ) {
            val popupMenu = PopupMenu(context, view)
            // Only a waiting comment gets the waiting menu. Accepted and rejected comments share
            // one menu, matching the slugs that getStatusColor treats as final.
            when (item.status.slug) {
                "accepted",
                "rejected" ->
                    popupMenu.inflate(R.menu.contribute_page_menu_accepted_contribution)
                else ->
                    popupMenu.inflate(R.menu.contribute_page_menu_waiting_contribution)
            }
            popupMenu.setOnMenuItemClickListener { menuItem ->
                handleCommentMenuItem(
                    editCommentClicked,
                    deleteCommentClicked,
                    seeOnMapClicked,
                    menuItem
                )
            }
            popupMenu.show()
        }

        private fun handleCommentMenuItem(
            editCommentClicked: (CommentContribution) -> Unit,
            deleteCommentClicked: (CommentContribution) -> Unit,
            seeOnMapClicked: (PoiEntity, Int) -> Unit,
            menuItem: MenuItem
        ): Boolean {
            // Ids outside these three do nothing, yet the listener still returns true and consumes
            // the click.
            when (menuItem.itemId) {
                R.id.edit -> {
                    editCommentClicked(item)
                }
                R.id.delete -> {
                    deleteCommentClicked(item)
                }
                R.id.see_on_map -> {
                    seeOnMapClicked(item.poi!!, getAbsoluteAdapterPosition())
                }
            }
            return true
        }

        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            item = rowItem as CommentContribution
            // The rating always comes from the user's review, whatever the contribution's status.
            ratingBarView.rating = item.userReview.rate
            // Null and an empty list both hide the image strip. Otherwise the images replace the
            // adapter's items with false as the second argument.
            if (item.images.isNullOrEmpty()) {
                imagesRecyclerView.hide(false)
            } else {
                imageAdapter.setItems(item.images.orEmpty(), false)
                imagesRecyclerView.show()
            }

            // Here the review comment decides whether the description is visible, overriding the
            // visibility set by the base bind. When it is empty, the add-comment button is offered
            // instead. When it is present, the text shown is the review comment.
            if (item.userReview.comment.isNullOrEmpty()) {
                descriptionTextView.hide(false)
                addCommentButtonView.show()
            } else {
                descriptionTextView.show()
                addCommentButtonView.hide(false)
                descriptionTextView.text = item.userReview.comment
            }
        }
    }

    /**
     * A row for a generic contribution that carries images. The item is typed as Contribution and
     * never cast, so any subtype can be bound here.
     */
    class ContributionImagesViewHolder(
        parent: ViewGroup,
        seeOnMapClicked: (PoiEntity, Int) -> Unit,
        onImageClicked: (List<ImageEntity>, Int) -> Unit
    ) : ContributionViewHolder(parent) {
        private val imageAdapter = MultiImageAdapter()
        private lateinit var item: Contribution

        init {
            imageAdapter.onImageClicked = { _, position ->
                onImageClicked(item.images!!, position)
            }
            imagesRecyclerView.layoutManager =
                RtlLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            imagesRecyclerView.adapter = imageAdapter
            imagesRecyclerView.show()
            itemView.setOnClickListener { view ->
                handleSeeOnMapClick(
                    seeOnMapClicked,
                    view
                )
            }
            val context =
                ContextThemeWrapper(itemView.context, R.style.PopupMenuOverlapAnchorStyle)
            menuButtonView.setOnClickListener { view ->
                showPoiMenu(
                    context,
                    seeOnMapClicked,
                    view
                )
            }
        }

        private fun handleSeeOnMapClick(seeOnMapClicked: (PoiEntity, Int) -> Unit, view: View) {
            // Unlike the other holders, a row tap here is ignored when the contribution has no
            // point of interest.
            item.poi?.let {
                seeOnMapClicked(it, getAbsoluteAdapterPosition())
            }
        }

        private fun showPoiMenu(
            context: Context,
            seeOnMapClicked: (PoiEntity, Int) -> Unit,
            view: View
        ) {
            val popupMenu = PopupMenu(context, view)
            // This menu is always the one used for accepted contributions, whatever the status is.
            popupMenu.inflate(R.menu.contribute_page_menu_accepted_contribution)
            popupMenu.setOnMenuItemClickListener { menuItem -> handlePoiMenuItem(seeOnMapClicked, menuItem) }
            popupMenu.show()
        }

        private fun handlePoiMenuItem(
            seeOnMapClicked: (PoiEntity, Int) -> Unit,
            menuItem: MenuItem
        ): Boolean {
            // Only see_on_map is acted on. The poi is non-null here because bind hides the menu
            // button when poi is null.
            when (menuItem.itemId) {
                R.id.see_on_map -> {
                    seeOnMapClicked(item.poi!!, getAbsoluteAdapterPosition())
                }
            }
            return true
        }

        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            item = rowItem
            // The second argument to setItems is true only when the slug is exactly "rejected".
            // For example, "accepted" or any other slug passes false. A null image list becomes
            // empty.
            val isRejected = item.status.slug == "rejected"
            if (isRejected) {
                imageAdapter.setItems(item.images.orEmpty(), true)
            } else {
                imageAdapter.setItems(item.images.orEmpty(), false)
            }
            // The menu button is shown only when the contribution has a point of interest. It is
            // re-evaluated on every bind, so recycled rows do not keep a stale state.
            item.poi?.let {
                menuButtonView.show() ?: menuButtonView.hide(false)
            } ?: menuButtonView.hide(false)
        }
    }

    /**
     * A point-of-interest row. Neither init nor bind changes the menu button's visibility, so it
     * stays as the inflated layout sets it, unless a recycled holder carries over an earlier
     * state.
     */
    class PoiViewHolder(parent: ViewGroup, seeOnMapClicked: (PoiEntity, Int) -> Unit) :
        ContributionViewHolder(parent) {
        private lateinit var item: PoiContribution

        init {
            itemView.setOnClickListener { view ->
                handleSeeOnMapClick(
                    seeOnMapClicked,
                    view
                )
            }
            val context =
                ContextThemeWrapper(itemView.context, R.style.PopupMenuOverlapAnchorStyle)
            menuButtonView.setOnClickListener { view ->
                showPoiMenu(
                    context,
                    seeOnMapClicked,
                    view
                )
            }
        }

        /**
         * The row tap and the menu's see_on_map entry both pass the same poi and the click-time
         * position to seeOnMapClicked.
         */
        private fun handleSeeOnMapClick(seeOnMapClicked: (PoiEntity, Int) -> Unit, view: View) {
            seeOnMapClicked(item.poi!!, getAbsoluteAdapterPosition())
        }

        private fun showPoiMenu(
            context: Context,
            seeOnMapClicked: (PoiEntity, Int) -> Unit,
            view: View
        ) {
            val popupMenu = PopupMenu(context, view)
            // A single fixed menu is used regardless of status, and only its see_on_map entry is
            // handled below.
            popupMenu.inflate(R.menu.contribute_page_menu_accepted_contribution)
            popupMenu.setOnMenuItemClickListener { menuItem -> handlePoiMenuItem(seeOnMapClicked, menuItem) }
            popupMenu.show()
        }

        private fun handlePoiMenuItem(
            seeOnMapClicked: (PoiEntity, Int) -> Unit,
            menuItem: MenuItem
        ): Boolean {
            when (menuItem.itemId) {
                R.id.see_on_map -> {
                    seeOnMapClicked(item.poi!!, getAbsoluteAdapterPosition())
                }
            }
            return true
        }

        override fun bind(rowItem: Contribution) {
            super.bind(rowItem)
            // The cast expects a PoiContribution. Any other subtype throws ClassCastException
            // before item is assigned.
            item = rowItem as PoiContribution
        }
    }
}
