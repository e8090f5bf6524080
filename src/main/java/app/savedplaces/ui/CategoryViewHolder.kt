/*
 * Renders a CategoryItem as a title, a formatted places summary, an optional image, an optional
 * description and a button that toggles public or private visibility. Click listeners are set once
 * in init and read the item stored by bind, so bind must run before any click is handled, and each
 * later bind replaces that item. The toggle button is styled from the stored item in
 * bindPublicPrivateButton, which bind calls last.
 */
package app.savedplaces.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.databinding.CategoryItemBinding
import app.savedplaces.behavior.PlaceTextFormatters
import app.theme.hide
import app.theme.loadImage
import app.theme.setTextOrHide
import app.theme.setVisible
import app.theme.show
import ui.list.BoundViewHolder

class CategoryViewHolder(private val binding: CategoryItemBinding) :
    BoundViewHolder<CategoryItem>(binding) {
    /**
     * Set by bind and read by both click handlers and by bindPublicPrivateButton.
     */
    private lateinit var item: CategoryItem

    init {
        binding.btnEdit.setOnClickListener(::handleEditClick)
        binding.btnPublicPrivate.setOnClickListener(::handleMakePublicOrPrivateClick)
    }

    private fun handleEditClick(view: View) {
        item.onEditClick()
    }

    private fun handleMakePublicOrPrivateClick(view: View) {
        // Requests the opposite of the current state: a public category sends false, and a private
        // one sends true.
        item.onMakePublicOrPrivateClick(!item.isPublic)
    }

    private fun resolveString(@StringRes res: Int): String {
        return itemView.context.getString(res)
    }

    private fun bindPublicPrivateButton(isPublic: Boolean, isEditable: Boolean) {
        binding.btnPublicPrivate.run {
            // Categories that can't be edited get no toggle at all.
            if (!isEditable) {
                hide(false)
            } else {
                show()

                text = if (item.isPublic) {
                    // it's public
                    resolveString(R.string.remove_from_public_lists)
                } else {
                    // it's private
                    resolveString(R.string.add_to_public_lists)
                }

                // Public rows get a light red fill with red text, and private rows a blue fill
                // with near-white text.
                val backgroundColor = ContextCompat.getColor(
                    itemView.context,
                    if (item.isPublic) {
                        // it's public
                        R.color.md_red_100
                    } else {
                        // it's private
                        R.color.blue500
                    }
                )
                val textColorRes = if (item.isPublic) {
                    // it's public
                    R.color.md_red_500
                } else {
                    // it's private
                    R.color.white_opacity_87
                }
                val color = ContextCompat.getColor(itemView.context, textColorRes)

                ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(backgroundColor))
                setTextColor(color)
                // The icon uses the same colour resource as the text, so both match.
                setIconTintResource(textColorRes)
            }
        }
    }

    override fun bind(item: CategoryItem) {
        val context = binding.root.context
        this.item = item

        binding.run {
            tvTitle.text = item.name
            tvSummary.text = PlaceTextFormatters.formatPlacesSummary(
                context = context,
                includePrivacy = item.isEditable,
                favoritesCount = item.count,
                isPublic = item.isPublic
            )
            if (item.subtitle != null) {
                ivListImage.setVisible(true)
                ivListImage.loadImage(item.subtitle, centerCrop = true, roundedCorners = true)
            } else {
                ivListImage.setVisible(false)
                ivListImage.setImageDrawable(null)
            }
            tvListDescription.setTextOrHide(item.description)
        }

        // Runs after this.item is assigned above, because the button's text and colours are read
        // from the stored item.
        bindPublicPrivateButton(item.isPublic, item.isEditable)
    }
}
