/*
 * Builds a flat, card-based toolbar from XML attributes. The card inflates its binding into
 * itself, then reads the AppToolbar styleable once in init. That read shows and fills the optional
 * left icon, the two left text buttons, the right icon and the title, and sets the elevation and
 * the title margin. After construction, callers change it through setters that act directly on the
 * bound views. The left icon and both left text buttons behave as one control, sharing a click
 * listener and an enabled state, while the right icon has its own listener.
 */
package ir.obredex.boom.toolbar

import ir.obredex.R
import Q3.ToolbarBinding
import app.theme.setVisible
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

class AppToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : CardView(context, attrs, defStyleAttr) {

    /**
     * Declared above init so the views exist before attributes are applied; inflating with
     * attachToRoot true places the toolbar layout inside this card.
     */
    private val binding: ToolbarBinding =
        ToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Radius and elevation start at zero, then elevation is set again from hasElevation, which
        // defaults to true, so a toolbar without the attribute gets the toolbar_elevation
        // dimension.
        radius = 0f
        cardElevation = 0f

        context.obtainStyledAttributes(attrs, R.styleable.AppToolbar, 0, 0).apply {
            val leftButtonDrawable = loadDrawable(R.styleable.AppToolbar_leftButtonDrawable)
            val leftSecondaryButtonText = getString(R.styleable.AppToolbar_leftSecondaryButtonText)
            val leftPrimaryButtonText = getString(R.styleable.AppToolbar_leftPrimaryButtonText)
            // Falls back to the toolbar_button_tint color when buttonsTint is absent; the tint is
            // applied only to the left icon button further down.
            val buttonsTintColor = getColor(
                R.styleable.AppToolbar_buttonsTint,
                ContextCompat.getColor(context, R.color.toolbar_button_tint)
            )
            val rightButtonDrawable = loadDrawable(R.styleable.AppToolbar_rightButtonDrawable)
            // Converted to whole pixels; 0 when the attribute is missing, which skips the margin
            // change below.
            val titleEndMargin = getDimensionPixelSize(R.styleable.AppToolbar_titleEndMargin, 0)
            setHasElevation(getBoolean(R.styleable.AppToolbar_hasElevation, true))

            // Each optional element is made visible only when its attribute is present; when
            // absent, the view's visibility is left as the layout inflated it.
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

            binding.btnLeft.iconTint = ColorStateList.valueOf(buttonsTintColor)

            if (rightButtonDrawable != null) {
                binding.btnRight.visibility = View.VISIBLE
                binding.btnRight.icon = rightButtonDrawable
            }

            binding.tvTitle.text = getString(R.styleable.AppToolbar_title)
            // The title copies the card's own foregroundGravity; setTitleGravity can replace it
            // later.
            binding.tvTitle.gravity = foregroundGravity

            // Only the right margin is replaced and the others are kept; for example, 16dp on a
            // density-2 screen gives 32 px. The cast requires the title's parent to be a
            // LinearLayout, and reassigning layoutParams requests a new layout.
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

            // All attribute reads happen before this point, since the TypedArray must not be used
            // once recycled.
            recycle()
        }
    }

    /**
     * Uses -1 as the sentinel for an unset attribute: getResourceId returns it when no resource is
     * given, and the function then returns null instead of loading a drawable.
     */
    private fun TypedArray.loadDrawable(index: Int): Drawable? {
        return getResourceId(index, -1)
            .takeUnless { it == -1 }
            ?.let { AppCompatResources.getDrawable(context, it) }
    }

    fun setLeftPrimaryTextVisible(isVisible: Boolean) {
        binding.btnLeftPrimaryText.setVisible(isVisible)
    }

    fun setLeftButtonVisible(isVisible: Boolean) {
        binding.btnLeft.setVisible(isVisible)
    }

    fun setTitleGravity(gravity: Int) {
        binding.tvTitle.gravity = gravity
    }

    /**
     * Touches only the three left controls, so the right button keeps its enabled state;
     * setLeftButtonIsActive does the same with a chosen value.
     */
    fun disableButtons() {
        binding.btnLeft.isEnabled = false
        binding.btnLeftSecondaryText.isEnabled = false
        binding.btnLeftPrimaryText.isEnabled = false
    }

    fun enableButtons() {
        binding.btnLeft.isEnabled = true
        binding.btnLeftSecondaryText.isEnabled = true
        binding.btnLeftPrimaryText.isEnabled = true
    }

    fun hideSecondaryButton() {
        binding.btnLeftSecondaryText.visibility = View.GONE
    }

    fun showSecondaryButton() {
        binding.btnLeftSecondaryText.visibility = View.VISIBLE
    }

    fun setHasElevation(hasElevation: Boolean) {
        // getDimension returns the elevation in pixels for the current resources; false removes
        // the shadow entirely.
        cardElevation = if (hasElevation) resources.getDimension(R.dimen.toolbar_elevation) else 0f
    }

    fun setLeftButtonIsActive(isActive: Boolean) {
        binding.apply {
            btnLeft.isEnabled = isActive
            btnLeftSecondaryText.isEnabled = isActive
            btnLeftPrimaryText.isEnabled = isActive
        }
    }

    /**
     * One listener serves the icon and both text buttons, so a tap on any of them runs the same
     * code; the View argument tells which one was tapped.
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

    fun setTitle(text: CharSequence?) {
        binding.tvTitle.text = text
    }

    /**
     * Takes a string resource id, resolved by TextView.setText.
     */
    fun setTitle(text: Int) {
        binding.tvTitle.setText(text)
    }
}
