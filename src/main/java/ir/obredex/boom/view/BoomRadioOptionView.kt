/*
 * Radio-style option row whose title, description, action button and checked state are properties
 * that push every change straight into the inflated binding. The constructor inflates the layout
 * and loads initial values from XML attributes through those same setters. It then wires the
 * action button to onActionClickListener and applies the enabled look. Outer click listeners are
 * attached to the inner clickable area rather than to the frame itself.
 */
package ir.obredex.boom.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.resources.R
import app.theme.hide
import app.theme.setVisible
import app.theme.show
import ir.obredex.boom.databinding.BoomRadioOptionBinding

class BoomRadioOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onActionClickListener: (() -> Unit)? = null
    /**
     * Property initializers store into the backing field without running the setter, so nothing
     * touches binding before it is inflated in applyAttributes.
     */
    var title: String = ""
        set(value) {
            field = value
            binding.tvTitle.text = value
        }
    var description: String = ""
        set(value) {
            field = value
            // A blank description, including one made only of spaces, hides the text view instead
            // of showing empty text.
            if (value.isBlank()) {
                binding.tvDescription.hide(false)
            } else {
                binding.tvDescription.show()
                binding.tvDescription.text = value
            }
        }
    var showAction: Boolean = false
        set(value) {
            field = value
            binding.btnAction.setVisible(value)
        }
    var checked: Boolean = false
        set(value) {
            field = value
            binding.rbOption.isChecked = value
        }

    private lateinit var binding: BoomRadioOptionBinding

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Must precede the property assignments below, because each setter writes into binding.
        binding = BoomRadioOptionBinding.inflate(LayoutInflater.from(context), this, true)
        context.theme.obtainStyledAttributes(attrs, R.styleable.BoomRadioOptionView, 0, 0).also { a ->
            this.title = a.getString(R.styleable.BoomRadioOptionView_boomRadioTitle) ?: ""
            this.description = a.getString(R.styleable.BoomRadioOptionView_boomRadioDescription) ?: ""
            showAction = a.getBoolean(R.styleable.BoomRadioOptionView_boomRadioShowAction, false)
            checked = a.getBoolean(R.styleable.BoomRadioOptionView_boomRadioChecked, false)
            // The icon attribute goes to the action button; an absent attribute passes 0.
            setIcon(a.getResourceId(R.styleable.BoomRadioOptionView_boomRadioIcon, 0))
            a.recycle()
        }
        binding.btnAction.setOnClickListener(this::onActionClicked)
        updateEnabledState(isEnabled)
    }

    private fun onActionClicked(view: View) {
        onActionClickListener?.invoke()
    }

    private fun setIcon(@DrawableRes icon: Int) {
        binding.btnAction.setIconResource(icon)
    }

    /**
     * Enabled rows get the theme's selectableItemBackground at full opacity, and disabled rows get
     * a white background at 30% alpha. The radio button and the clickable area follow the same
     * flag.
     */
    private fun updateEnabledState(enabled: Boolean) {
        binding.rbOption.isEnabled = enabled
        binding.clickableArea.isEnabled = enabled
        @Suppress("DEPRECATION")
        if (enabled) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            binding.clickableArea.setBackgroundResource(outValue.resourceId)
            binding.clickableArea.alpha = 1f
        } else {
            binding.clickableArea.setBackgroundColor(Color.WHITE)
            binding.clickableArea.alpha = 0.3f
        }
    }

    /**
     * Calls super first so isEnabled and the custom look stay in step.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateEnabledState(enabled)
    }

    /**
     * Redirected so callers receive clicks from the clickable area that carries the ripple
     * background.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.clickableArea.setOnClickListener(listener)
    }
}
