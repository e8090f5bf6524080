/*
 * Builds a card toolbar with a title and a subtitle line from XML attributes. Init reads the
 * DetailedAppToolbar styleable once to fill the left icon, left text buttons, right icon, title
 * and subtitle, and then recycles the array. The subtitle is shown only when it has text, both at
 * inflation and when setSubTitle receives text, and it shares the card's foregroundGravity with
 * the title. Afterwards the setters write straight to the bound views, and the three left controls
 * share one click listener.
 */
package ir.obredex.boom.toolbar

import ir.obredex.R
import Q3.DetailedToolbarBinding
import app.theme.hide
import app.theme.show
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources

class DetailedAppToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

    private val binding: DetailedToolbarBinding =
        DetailedToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        radius = 0f
        // When hasElevation is false, the zero set here remains; otherwise it is replaced with the
        // toolbar_elevation dimension below.
        cardElevation = 0f

        context.obtainStyledAttributes(attrs, R.styleable.DetailedAppToolbar, 0, 0).apply {
            // loadDrawable gives null for unset icon attributes and getString gives null for unset
            // texts; those nulls decide which views become visible below.
            val leftButtonDrawable = loadDrawable(R.styleable.DetailedAppToolbar_leftButtonDrawable)
            val leftPrimaryButtonText = getString(R.styleable.DetailedAppToolbar_leftPrimaryButtonText)
            val leftSecondaryButtonText = getString(R.styleable.DetailedAppToolbar_leftSecondaryButtonText)
            val buttonsTintColor = getColor(
                R.styleable.DetailedAppToolbar_buttonsTint,
                ContextCompat.getColor(context, R.color.toolbar_button_tint)
            )
            val rightButtonDrawable = loadDrawable(R.styleable.DetailedAppToolbar_rightButtonDrawable)
            val titleEndMargin = getDimensionPixelSize(R.styleable.DetailedAppToolbar_titleEndMargin, 0)
            val hasElevation = getBoolean(R.styleable.DetailedAppToolbar_hasElevation, true)

            if (hasElevation) cardElevation = resources.getDimension(R.dimen.toolbar_elevation)

            if (leftButtonDrawable != null) {
                binding.btnLeft.visibility = View.VISIBLE
                binding.btnLeft.icon = leftButtonDrawable
            }

            if (leftSecondaryButtonText != null) {
                binding.btnLeftSecondaryText.visibility = View.VISIBLE
                binding.btnLeftSecondaryText.text = leftSecondaryButtonText
            }

            if (leftPrimaryButtonText != null) {
                binding.btnLeftPrimaryText.visibility = View.VISIBLE
                binding.btnLeftPrimaryText.text = leftPrimaryButtonText
            }

            // The tint goes to the left icon button only, with toolbar_button_tint as the fallback
            // color.
            binding.btnLeft.iconTint = ColorStateList.valueOf(buttonsTintColor)

            if (rightButtonDrawable != null) {
                binding.btnRight.visibility = View.VISIBLE
                binding.btnRight.icon = rightButtonDrawable
            }

            binding.tvTitle.text = getString(R.styleable.DetailedAppToolbar_title)
            binding.tvTitle.gravity = foregroundGravity


            // The check reads the TextView's text after assigning it, so both a missing attribute
            // and an empty string hide the subtitle through hide(false).
            binding.tvSubtitle.text = getString(R.styleable.DetailedAppToolbar_subtitle)
            if (binding.tvSubtitle.text.isNullOrEmpty()) {
                binding.tvSubtitle.hide(false)
            } else {
                binding.tvSubtitle.show()
            }
            binding.tvSubtitle.gravity = foregroundGravity

            // Only the title's right margin changes, and only for a positive value; the cast
            // requires a LinearLayout parent, and the subtitle keeps its margins.
            if (titleEndMargin > 0) {
                val layoutParams = binding.tvTitle.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    titleEndMargin,
                    layoutParams.bottomMargin
                )
                binding.tvTitle.layoutParams = layoutParams
            }

            recycle()
        }
    }

    /**
     * -1 marks an unset attribute, which yields null rather than a drawable.
     */
    private fun TypedArray.loadDrawable(index: Int): Drawable? {
        return getResourceId(index, -1)
            .takeUnless { it == -1 }
            ?.let { AppCompatResources.getDrawable(context, it) }
    }

    /**
     * Tapping the icon or either left text button runs the same listener.
     */
    fun setOnLeftButtonClickListener(listener: View.OnClickListener) {
        binding.apply {
            btnLeft.setOnClickListener(listener)
            btnLeftSecondaryText.setOnClickListener(listener)
            btnLeftPrimaryText.setOnClickListener(listener)
        }
    }

    fun setOnRightButtonClickListener(listener: View.OnClickListener) {
        binding.btnRight.setOnClickListener(listener)
    }

    /**
     * Only null hides the subtitle here; an empty string is set and shown, unlike init, where
     * empty text hides it.
     */
    fun setSubTitle(subtitle: CharSequence?) {
        if (subtitle != null) {
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.show()
        } else {
            binding.tvSubtitle.hide(false)
        }
    }

    fun setTitle(text: CharSequence?) {
        binding.tvTitle.text = text
    }

    fun setTitle(text: Int) {
        binding.tvTitle.setText(text)
    }

    /**
     * Changes only the text, from a string resource; visibility stays as init or setSubTitle left
     * it.
     */
    fun setSubTitle(text: Int) {
        binding.tvSubtitle.setText(text)
    }
}
