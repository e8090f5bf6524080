/*
 * Shows an author's avatar, name and subtitle in an inflated row, filled either from a
 * PublicSavedPlaceAuthorItem or from an AuthorInfo converted into one.
 */
package ir.obredex.presentation.favorite.category.publics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.PublicSavedPlaceAuthorRowBinding
import publiccategory.PublicSavedPlaceAuthorItem
import app.theme.loadImage
import author.AuthorInfo

class PublicSavedPlaceAuthorRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: PublicSavedPlaceAuthorRowBinding

    init {
        initBinding(attrs)
    }

    private fun initBinding(attrs: AttributeSet?) {
        binding = PublicSavedPlaceAuthorRowBinding.inflate(LayoutInflater.from(context),this,true)
    }

    fun bindAuthor(item: PublicSavedPlaceAuthorItem) {
        binding.authorName.text = item.name
        binding.ivUser.loadImage(item.imageUrl)
        binding.authorSubtitle.text = item.subtitle
    }

    fun setAuthorInfo(info: AuthorInfo) {
        // Builds the item positionally from image, name and publish time, then reuses bindAuthor
        // so both entry points fill the row the same way.
        bindAuthor(PublicSavedPlaceAuthorItem(info.image, info.name, info.publishTime))
    }

    /**
     * The same listener goes on both the avatar and the name, so a tap on either one triggers it.
     */
    fun setOnAuthorClickListener(listener: OnClickListener) {
        binding.ivUser.setOnClickListener(listener)
        binding.authorName.setOnClickListener(listener)
    }
}
