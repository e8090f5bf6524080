/*
 * A header view that inflates its own layout and shows a category's image, title, description,
 * author, count and bookmark button. It reports bookmark and author taps through two callback
 * properties. The owner must assign both callbacks before the user can tap, because they are
 * lateinit and an unset one throws. bindItem must run before an author tap, since that handler
 * reads the stored item. showBookmarkState restyles the button for its loading and bookmarked
 * states, but does nothing once bindItem has hidden the button.
 */
package ir.obredex.presentation.favorite.category.publics.details

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import author.AuthorInfo
import databinding.PublicPlaceCategoryDetailsHeaderSectionBinding
import ir.obredex.R
import placedetails.BookmarkStateItem
import placedetails.PublicPlaceCategoryDetailsHeaderSectionItem
import app.theme.loadImage
import app.theme.setTextOrHide
import app.theme.setVisible

class PublicPlaceCategoryDetailsHeaderSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var binding: PublicPlaceCategoryDetailsHeaderSectionBinding

    /**
     * Invoked with no arguments on each bookmark tap; the caller decides what toggling means.
     */
    lateinit var onBookmarkClicked: () -> Unit

    lateinit var onAuthorClicked: (authorId: String?) -> Unit

    /**
     * Stored by bindItem so handleAuthorClick can pass item.authorId to onAuthorClicked.
     */
    private lateinit var item: PublicPlaceCategoryDetailsHeaderSectionItem

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        binding = PublicPlaceCategoryDetailsHeaderSectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnBookmark.setOnClickListener(::handleBookmarkClick)
        binding.authorView.setOnAuthorClickListener(::handleAuthorClick)
    }

    private fun handleBookmarkClick(view: View) {
        onBookmarkClicked()
    }

    private fun handleAuthorClick(view: View) {
        onAuthorClicked(item.authorId)
    }

    fun showBookmarkState(bookmarkState: BookmarkStateItem) {
        // bindItem hides the button when the item is publishedByMe, so bookmark state updates for
        // the user's own categories are ignored.
        if (binding.btnBookmark.isGone) return
        binding.btnBookmark.text = bookmarkState.title
        // While loading, the button is disabled and drawn at half opacity, which blocks repeated
        // taps until a non-loading state arrives.
        binding.btnBookmark.isEnabled = !bookmarkState.loading
        binding.btnBookmark.alpha = if (bookmarkState.loading) 0.5f else 1.0f
        // Bookmarked uses the secondary container background with secondary text; otherwise it
        // uses the tertiary container background with primary text.
        val bgColorRes = if (bookmarkState.bookmarked) R.color.colorSecondaryContainer else R.color.colorTertiaryContainer
        val bgColor = ContextCompat.getColor(context, bgColorRes)
        val textColorRes = if (bookmarkState.bookmarked) R.color.colorSecondary else R.color.colorPrimary
        val textColor = ContextCompat.getColor(context, textColorRes)
        ViewCompat.setBackgroundTintList(binding.btnBookmark, ColorStateList.valueOf(bgColor))
        binding.btnBookmark.setTextColor(textColor)
        // The icon uses the same color resource as the text, so the two always match.
        binding.btnBookmark.setIconTintResource(textColorRes)
    }

    fun bindItem(item: PublicPlaceCategoryDetailsHeaderSectionItem) {
        this.item = item
        // A null or blank image shows the empty placeholder directly; any other value is loaded,
        // with a different placeholder shown while it loads.
        if (item.image.isNullOrBlank()) {
            binding.ivImage.setImageResource(R.drawable.drawable_place_picture_placeholder_empty)
        } else {
            binding.ivImage.loadImage(item.image, R.drawable.drawable_place_picture_placeholder)
        }
        binding.tvTitle.text = item.title
        binding.tvDescription.setTextOrHide(item.description)
        binding.authorView.setAuthorInfo(item.run {
            AuthorInfo(authorImage, authorName, publishTime)
        })
        binding.tvCount.text = item.count
        // Hidden for the user's own categories, which also makes showBookmarkState skip its
        // updates.
        binding.btnBookmark.setVisible(!item.publishedByMe)
    }
}
